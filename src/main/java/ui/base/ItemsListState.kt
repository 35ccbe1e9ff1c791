/*
 * Immutable UI state for a list screen: loading flag, filter flag and items.
 */
package ui.base

data class ItemsListState<out T : Any>(
    val isLoading: Boolean = false,
    val areFiltersSelected: Boolean = false,
    val items: List<T> = emptyList()
)
