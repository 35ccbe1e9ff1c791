package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T, L : LiveData<T>> Fragment.observeInFragment(liveData: L, body: (T) -> Unit) {
    // Uses the view lifecycle, so observation ends when the fragment's view is destroyed.
    liveData.observe(this.viewLifecycleOwner, LambdaObserver(body))
}

fun <T, L : LiveData<T>> LifecycleOwner.observeWithOwner(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, LambdaObserver(body))
}
