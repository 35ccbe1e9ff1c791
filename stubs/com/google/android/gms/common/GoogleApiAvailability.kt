// Stand-in for Google Play services availability: the stand-in services are always there.
package com.google.android.gms.common

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS

    /**
     * This call succeeds at once for any APIs, whereas Play services fails the task when one is
     * unavailable.
     */
    fun checkApiAvailability(api: Any, vararg apis: Any): Task<Void?> = Tasks.forResult(null)

    /** No error ever comes from the stand-ins, so there is no dialog to show. */
    fun getErrorDialog(fragment: Fragment, errorCode: Int, requestCode: Int): Dialog? = null

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
