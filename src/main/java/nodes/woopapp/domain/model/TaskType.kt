/*
 * Lists the three task kinds that a Task's type field can hold.
 */
package nodes.woopapp.domain.model

enum class TaskType {
    Media,
    Single,
    Multiple
}
