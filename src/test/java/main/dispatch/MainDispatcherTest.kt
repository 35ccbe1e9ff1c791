/*
 * Checks that the dispatcher from MainDispatcherLoader runs coroutines on Robolectric's main
 * looper. Launched work does not start until the looper is idled. delay(500) resumes only once 500
 * ms of looper time have passed.
 */
package main.dispatch

import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {
    @Test fun dispatchesAndDelaysOnMainLooper() {
        val steps = mutableListOf<String>()
        GlobalScope.launch(MainDispatcherLoader.mainDispatcher!!) {
            steps += "run"
            delay(500)
            steps += "delayed"
        }
        // Nothing runs at launch, because the coroutine waits on the looper.
        assertEquals(listOf<String>(), steps)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("run"), steps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("run", "delayed"), steps)
    }
}
