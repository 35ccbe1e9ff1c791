/*
 * Holds one category's title and tag names; the tag adapter renders one row per container.
 */
package tagselector

data class CategoryContainer (
    val title: String,
    val tags: List<String>
)
