package ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import hunts.ResultCallback

/**
 * Each override only logs a fixed label for its fragment; nothing else happens.
 */
class FragmentLifecycleLogger(private val logger: ResultCallback) : FragmentManager.m_2() {
	override fun m(
		fragmentManager: FragmentManager,
		fragment: Fragment,
		v: View,
		savedInstanceState: Bundle?
	) {
		// Only fragment is interpolated, so the message is fragment.toString() +
		// ".onViewCreated()"; no method is called.
		logger.onTagRemoved("$fragment.onViewCreated()")
	}
	
	override fun n(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onViewDestroyed()")
	}
	
	override fun k(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onStarted()")
	}
	
	override fun i(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onResumed()")
	}
	
	override fun f(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onPaused()")
	}
	
	override fun l(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onStopped()")
	}
	
	override fun d(fragmentManager: FragmentManager, fragment: Fragment) {
		logger.onTagRemoved("$fragment.onDestroyed()")
	}
}
