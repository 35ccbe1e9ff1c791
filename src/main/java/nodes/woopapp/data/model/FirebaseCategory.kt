/*
 * Record of a category with an index, title and tag list, all nullable.
 */
package nodes.woopapp.data.model

data class FirebaseCategory(
    var index: Int? = null,
    var title: String? = null,
    var tags: List<String>? = null,
)
