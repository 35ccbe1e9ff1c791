/*
 * Immutable state of a hunt edit form: field values with their error flags, public-switch
 * visibility and enablement, and hunt image loading.
 */
package feature.hunt.edit

import nodes.woopapp.domain.model.Taskset

data class HuntDetails(
    val title: String,
    val showTitleError: Boolean,
    val text: String,
    val showTextError: Boolean,
    val treasuresCount: Int,
    val taskset: Taskset?,
    val isNumeric: Boolean,
    val isPublicSwitchVisible: Boolean,
    val isPublicSwitchEnabled: Boolean,
    val isPublic: Boolean,
    val huntImage: String,
    val huntImageLoading: Boolean
)
