/*
 * Appends the guest label after a space when isGuest is true and otherwise returns the string
 * unchanged.
 */
package app.format

import android.content.res.Resources
import nodes.woopapp.R

fun String.appendGuestLabel(isGuest: Boolean, resources: Resources): String {
    return if (isGuest) "$this ${resources.getString(R.string.label_guest)}" else this
}
