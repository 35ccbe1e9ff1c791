/*
 * Hosts the settings flow in flFragmentContainer, with screens moved by a SlidingNavigator. On
 * first creation the shared app router makes the settings screen the root, and that screen is then
 * shown through this navigator.
 */
package nodes.woopapp.feature.settings

import android.os.Bundle
import app.navigation.NavDestinations
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import nodes.woopapp.R
import org.koin.android.ext.android.inject
import ui.base.BaseActivity
import ui.base.SlidingNavigator

class SettingsFlowActivity : BaseActivity() {

    private val appRouter: Router by inject()

    /**
     * Built lazily, on first access to router rather than when the activity is constructed.
     */
    override val router: Navigator by lazy {
        SlidingNavigator(this, R.id.flFragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreation does not open the settings again.
        if (savedInstanceState == null) {
            appRouter.newRootScreen(NavDestinations.settingsScreen)
        }
    }
}
