package ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.w_2
import app.common.ViewUtils
import nodes.woopapp.R
import o2.c_2

open class SlidingNavigator(
	activity: e_2,
	containerId: Int
) : c_2(activity, containerId) {
	
	override fun c(command: n2.e_2) {
		// Hides the keyboard before each command reaches the base class.
		ViewUtils.hideKeyboard(m())
		super.c(command)
	}
	
	/**
	 * Without a previous fragment, the transaction is left untouched.
	 */
	override fun o(
		fragmentTransaction: w_2,
		previousFragment: Fragment?,
		nextFragment: Fragment?
	) {
		// Animate only when an existing fragment is being replaced
		if (previousFragment != null) {
			fragmentTransaction.s(
				R.anim.enter_from_right,
				R.anim.exit_to_left,
				R.anim.enter_from_left,
				R.anim.exit_to_right
			)
		}
	}
}
