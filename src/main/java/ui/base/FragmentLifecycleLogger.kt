package ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import hunts.ResultCallback

/**
 * Each override only logs a fixed label for its fragment; nothing else happens.
 */
class FragmentLifecycleLogger(private val logger: ResultCallback) : FragmentManager.FragmentLifecycleCallbacks() {
	override fun onFragmentViewCreated(
		fragmentManager: FragmentManager,
		fragment: Fragment,
		v: View,
		savedInstanceState: Bundle?
	) {
		// Only fragment is interpolated, so the message is fragment.toString() +
		// ".onViewCreated()"; no method is called.
		logger.onTagRemoved("$fragment.onViewCreated()")
	}
	
	override fun onFragmentViewDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onViewDestroyed()")
	}
	
	override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onStarted()")
	}
	
	override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onResumed()")
	}
	
	override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onPaused()")
	}
	
	override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onStopped()")
	}
	
	override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onDestroyed()")
	}
}
