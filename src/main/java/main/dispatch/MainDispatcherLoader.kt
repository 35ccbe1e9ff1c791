package main.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatcherLoader {

    /**
     * Null if building the handler or dispatcher throws, so callers must handle a missing
     * dispatcher.
     */
    val mainDispatcher: MainDispatcherBase? = runCatching {
        HandlerMainDispatcher(
            createHandler(
                looper = Looper.getMainLooper(),
                async = true
            )
        )
    }.getOrNull()

    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        // Async messages skip sync barriers; without async, or before API 16, a plain handler
        // is used.
        if (!async || Build.VERSION.SDK_INT < 16) {
            return Handler(looper)
        }

        if (Build.VERSION.SDK_INT >= 28) {
            // API 28+ exposes Handler.createAsync.
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Between API 16 and 27 the three-argument async constructor is tried. Only
        // NoSuchMethodException is caught; other reflection errors propagate.
        try {
            return Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Async constructor not available; fall back to a plain handler.
            return Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
