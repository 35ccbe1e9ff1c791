/*
 * Selects the taskset list variant; TasksetListFragment uses it to choose its empty-state text.
 */
package app.taskset.list

enum class ListType { My, All }
