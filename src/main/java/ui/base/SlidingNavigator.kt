/*
 * Cicerone AppNavigator that closes the soft keyboard before every navigation command and gives
 * fragment transactions horizontal slide animations.
 */
package ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.common.hideKeyboard
import nodes.woopapp.R
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

open class SlidingNavigator(
	activity: FragmentActivity,
	containerId: Int
) : AppNavigator(activity, containerId) {
	
	override fun applyCommand(command: Command) {
		// Runs before super, so the keyboard is gone before the screen changes.
		activity.hideKeyboard()
		super.applyCommand(command)
	}
	
	override fun setupFragmentTransaction(
		screen: FragmentScreen,
		fragmentTransaction: FragmentTransaction,
		previousFragment: Fragment?,
		nextFragment: Fragment
	) {
		// Animate only when an existing fragment is being replaced
		if (previousFragment != null) {
			// Order is enter, exit, popEnter, popExit, so going back reverses the forward slide.
			fragmentTransaction.setCustomAnimations(
				R.anim.enter_from_right,
				R.anim.exit_to_left,
				R.anim.enter_from_left,
				R.anim.exit_to_right
			)
		}
	}
}
