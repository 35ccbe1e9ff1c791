package ui.base

import androidx.lifecycle.r_2
import androidx.lifecycle.w_2
import androidx.lifecycle.z_2

/**
 * This live data provides way how to control liveData dispatching.
 * If you set [config] to [DispatchMode.PreferFirstObserver] and no observer will
 * be registered to this livedata, [DispatchMode.PreferFirstObserver] will store
 * last value and dispatch it first to next attached observer.
 */
open class ConfigurableLiveData<T>(
    val config: DispatchMode = DispatchMode.Normal
) : w_2<T>() {

    private class ObserverWrapper<T>(
        private val observer: z_2<in T>
    ) : z_2<T> {
        /**
         * Forwards only after markPending, so the value LiveData replays on attach is dropped
         * unless it was marked.
         */
        var pending = false

        fun markPending() {
            pending = true
        }

        override fun a(t: T?) {
            if (pending) {
                pending = false
                observer.a(t)
            }
        }

        fun getObserver(): z_2<in T> = observer
    }

    private var pendingDispatch = false

    private val observers = s.b_2<ObserverWrapper<in T>>()

    override fun h(
        owner: r_2, observer: z_2<in T>
    ) {
        // Registering the same observer again is ignored, keeping one wrapper per observer.
        val existingObserver = observers.find { it.getObserver() === observer }
        if (existingObserver == null) {
            val wrapper = ObserverWrapper(observer)

            // Only the first observer added through h after an unobserved set receives that stored
            // value.
            if (pendingDispatch) {
                pendingDispatch = false
                wrapper.markPending()
            }

            observers.add(wrapper)
            super.h(owner, wrapper)
        }
    }

    override fun i(observer: z_2<in T>) {
        val existingObserver = observers.find { it.getObserver() === observer }
        if (existingObserver == null) {
            val wrapper = ObserverWrapper(observer)
            observers.add(wrapper)
            super.i(wrapper)
        }
    }

    override fun l(observer: z_2<in T>) {
        // Accepts either the wrapper or the original observer.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.l(observer)
            return
        }

        val iterator = observers.iterator()

        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.getObserver() == observer) {
                iterator.remove()
                super.l(wrapper)
                break
            }
        }
    }

    override fun m(t: T) {
        // With no observers, remember that the next observer should get this value.
        if (config == DispatchMode.PreferFirstObserver && observers.isEmpty()) {
            pendingDispatch = true
        }
        // Must run before super.m, or wrappers would drop this dispatch.
        observers.forEach(ObserverWrapper<in T>::markPending)
        super.m(t)
    }
}
