/*
 * Lays the window out as if the navigation bar were hidden, replacing all other UI flags.
 */
package app.common

import android.app.Activity
import android.view.View

fun Activity.enableLayoutFullscreen() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}
