/*
 * Pairs a category title with its list of tag strings.
 */
package nodes.woopapp.domain.model

data class Category(val title: String, val tags: List<String>)
