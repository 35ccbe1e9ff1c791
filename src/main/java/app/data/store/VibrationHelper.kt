/*
 * Runs a one-shot vibration of the given length in milliseconds, at default strength, through the
 * system Vibrator.
 */
package app.data.store

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

class VibrationHelper(
    private val context: Context,
) {

    @Suppress("DEPRECATION")
    fun vibrate(duration: Long) {
        val vibrator = ContextCompat
            .getSystemService(context, Vibrator::class.java)
        // Nothing happens when the system returns no Vibrator service.
        vibrator?.let {
            // VibrationEffect only exists from API 26, so older versions use the deprecated
            // duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                it.vibrate(duration)
            }
        }
    }

}
