/*
 * Forwards vibration requests, with a duration in milliseconds, to VibrationHelper.
 */
package app.repository

import app.data.store.VibrationHelper

class VibratorRepository(private val vibrationHelper: VibrationHelper) {
    fun vibrate(durationMillis: Long) = vibrationHelper.vibrate(durationMillis)
}
