package app.crashreporting

import analytics.UserProperties
import app.common.toEmptyString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hunts.ResultCallback

class CrashReporter : ResultCallback {

    private val userIdKey = "UID"

    /**
     * Crashlytics and UserProperties both get the same user id under "UID", so onDismiss must
     * clear both.
     */
    override fun onTagSelected(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        UserProperties.instance().set(userIdKey, userId)
    }

    override fun onTagRemoved(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun onError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Undoes onTagSelected so later reports carry no user id.
     */
    override fun onDismiss() {
        FirebaseCrashlytics.getInstance().setUserId(String.toEmptyString())
        UserProperties.instance().remove(userIdKey)
    }
}
