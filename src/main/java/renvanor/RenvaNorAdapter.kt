/*
 * Counts navigation depth as commands pass through this navigator and gives each new BaseScreen a
 * spring background picked from that count. applyCommand changes the counter before handing the
 * command to SlidingNavigator, so any fragment transaction set up while that command runs already
 * sees the new depth.
 */
package renvanor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.FragmentScreen

import nodes.woopapp.R

import ui.base.SlidingNavigator
import ui.base.setBackgroundResource

class RenvaNorAdapter(
    activity: FragmentActivity,
    containerId: Int,
) : SlidingNavigator(activity, containerId) {
    private val springImages = listOf(
        R.drawable.spring01,
        R.drawable.spring02,
        R.drawable.spring03,
        R.drawable.spring04,
        R.drawable.spring05,
    )

    /**
     * Navigation depth: each Back lowers it by one and every other command raises it by one,
     * including commands that replace a screen rather than add one.
     */
    private var position = 0

    override fun applyCommand(command: Command) {
        if (command is Back) {
            position--
        } else {
            position++
        }

        super.applyCommand(command)
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        oldFragment: Fragment?,
        newFragment: Fragment,
    ) {
        if (newFragment is BaseScreen) {
            // Backgrounds cycle through the images as the navigation depth grows
            newFragment.setBackgroundResource(
                background = springImages[
                        if (position == 0) {
                            // Depth 0 and depth 1 both give the first image. Above that the index
                            // is depth minus one, modulo the five images, so depth 3 gives index 2
                            // and depth 6 wraps back to index 0.
                            0
                        } else {
                            (position - 1) % springImages.size
                        }],
            )
        }

        super.setupFragmentTransaction(screen, fragmentTransaction, oldFragment, newFragment)
    }
}
