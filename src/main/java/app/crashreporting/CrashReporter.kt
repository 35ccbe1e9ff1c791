package app.crashreporting

import analytics.UserProperties
import app.common.toEmptyString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hunts.Logger

class CrashReporter : Logger {

    private val userIdKey = "UID"

    /**
     * Crashlytics and UserProperties both get the same user id under "UID", so clearUserId must
     * clear both.
     */
    override fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        UserProperties.instance().set(userIdKey, userId)
    }

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun onError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Undoes setUserId so later reports carry no user id.
     */
    override fun clearUserId() {
        FirebaseCrashlytics.getInstance().setUserId(String.toEmptyString())
        UserProperties.instance().remove(userIdKey)
    }
}
