/*
 * Names the two visibility levels, public and private, held by each Taskset.
 */
package nodes.woopapp.domain.model

enum class Visibility {
    Public, Private
}
