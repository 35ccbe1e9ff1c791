/*
 * Reduces LiveData and Flow observation to one call each, wrapping the lambda in LambdaObserver
 * and tying each subscription to a lifecycle.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T, L : LiveData<T>> Fragment.observeInFragment(liveData: L, body: (T) -> Unit) {
    // Uses the view lifecycle, so observation ends when the fragment's view is destroyed.
    liveData.observe(this.viewLifecycleOwner, LambdaObserver(body))
}

/**
 * Uses this owner's own lifecycle; called on a fragment, that is the fragment's lifecycle, not its
 * view's.
 */
fun <T, L : LiveData<T>> LifecycleOwner.observeWithOwner(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, LambdaObserver(body))
}

/** Collects the flow while this fragment's view is started. */
fun <T> Fragment.observe(flow: Flow<T>, body: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { flow.collect { body(it) } }
}
