package taskedit

import nodes.woopapp.domain.model.Task

/**
 * Result of the task screen under "task_item": the edited task, or the task to remove.
 */
data class TaskScreenData(val task: Task, val isToDelete: Boolean)
