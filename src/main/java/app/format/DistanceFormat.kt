/*
 * Formats a distance in metres as whole metres below 1000 and otherwise as kilometres with one
 * decimal, so 1500 gives 1.5 followed by the kilometres label.
 */
package app.format

import android.content.res.Resources
import nodes.woopapp.R

fun formatDistance(distance: Int, resources: Resources): String = when {
    distance >= 1000 -> {
        val kilometers = distance.toDouble() / 1000
        ("%.1f " + resources.getString(R.string.label_kilometres)).format(kilometers)
    }

    else -> {
        ("%d " + resources.getString(R.string.label_meters)).format(distance)
    }
}
