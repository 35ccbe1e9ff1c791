/*
 * Chooses the selector sheet's title: Filter shows the filter label, anything else the categories
 * label.
 */
package tagselector

enum class TagSelectorType {
    Filter,
    SelectTasksetTags,
}
