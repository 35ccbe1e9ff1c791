/*
 * Logs fragment lifecycle events through the injected Logger once these callbacks are registered
 * with a FragmentManager. Each overridden callback writes one line: the fragment's toString
 * followed by literal text naming the event. Because every line starts with the same instance
 * text, the view creation, start, resume, pause, stop, view destruction and destruction entries
 * can be matched to a single fragment.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import hunts.Logger

class FragmentLifecycleLogger(private val logger: Logger) : FragmentManager.FragmentLifecycleCallbacks() {
	override fun onFragmentViewCreated(
		fragmentManager: FragmentManager,
		fragment: Fragment,
		v: View,
		savedInstanceState: Bundle?
	) {
		logger.log("$fragment.onViewCreated()")
	}
	
	override fun onFragmentViewDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onViewDestroyed()")
	}
	
	override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onStarted()")
	}
	
	override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onResumed()")
	}
	
	override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onPaused()")
	}
	
	override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onStopped()")
	}
	
	override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.log("$fragment.onDestroyed()")
	}
}
