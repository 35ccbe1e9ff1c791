/*
 * Chooses how ConfigurableLiveData delivers a value set while it has no observers.
 */
package ui.base

enum class DispatchMode {
    Normal,
    PreferFirstObserver
}
