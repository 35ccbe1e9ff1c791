/*
 * Snapshot that TasksetCreateFragment renders. The dirty flags make it show an empty-field error,
 * and imageUploading toggles the image progress.
 */
package app.taskset.create

import nodes.woopapp.domain.model.Category
import nodes.woopapp.domain.model.Task

data class CreateEditTasksetState(
    val title: String,
    val titleDirty: Boolean,
    val text: String,
    val textDirty: Boolean,
    val tags: List<String>,
    val categories: List<Category>,
    val isPublic: Boolean,
    val image: String,
    val imageUploading: Boolean,
    val tasks: List<Task>
)
