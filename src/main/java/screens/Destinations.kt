/*
 * Thin wrappers around Cicerone screens. The creator runs each time the screen is built: a
 * fragment creator takes no arguments, and an activity creator gets the Context it is handed.
 */
package screens

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** A fragment screen; the tag is its key in the back stack. */
fun FragmentDestination(tag: String? = null, creator: () -> Fragment) = FragmentScreen(tag) { creator() }

fun ActivityDestination(creator: (Context) -> Intent) = ActivityScreen { creator(it) }
