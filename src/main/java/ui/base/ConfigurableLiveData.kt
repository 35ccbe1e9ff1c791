package ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * This live data provides way how to control liveData dispatching.
 * If you set [config] to [DispatchMode.PreferFirstObserver] and no observer will
 * be registered to this livedata, [DispatchMode.PreferFirstObserver] will store
 * last value and dispatch it first to next attached observer.
 */
open class ConfigurableLiveData<T>(
    val config: DispatchMode = DispatchMode.Normal
) : MutableLiveData<T>() {

    private class ObserverWrapper<T>(
        private val observer: Observer<in T>
    ) : Observer<T> {
        /**
         * Forwards only after markPending, so the value LiveData replays on attach is dropped
         * unless it was marked.
         */
        var pending = false

        fun markPending() {
            pending = true
        }

        override fun onChanged(t: T?) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun getObserver(): Observer<in T> = observer
    }

    private var pendingDispatch = false

    private val observers = androidx.collection.ArraySet<ObserverWrapper<in T>>()

    override fun observe(
        owner: LifecycleOwner, observer: Observer<in T>
    ) {
        // Registering the same observer again is ignored, keeping one wrapper per observer.
        val existingObserver = observers.find { it.getObserver() === observer }
        if (existingObserver == null) {
            val wrapper = ObserverWrapper(observer)

            // Only the first observer added through observe after an unobserved set receives that stored
            // value.
            if (pendingDispatch) {
                pendingDispatch = false
                wrapper.markPending()
            }

            observers.add(wrapper)
            super.observe(owner, wrapper)
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        val existingObserver = observers.find { it.getObserver() === observer }
        if (existingObserver == null) {
            val wrapper = ObserverWrapper(observer)
            observers.add(wrapper)
            super.observeForever(wrapper)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper or the original observer.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = observers.iterator()

        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.getObserver() == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(t: T?) {
        // With no observers, remember that the next observer should get this value.
        if (config == DispatchMode.PreferFirstObserver && observers.isEmpty()) {
            pendingDispatch = true
        }
        // Must run before super.setValue, or wrappers would drop this dispatch.
        observers.forEach(ObserverWrapper<in T>::markPending)
        super.setValue(t)
    }
}
