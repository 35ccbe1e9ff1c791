package nodes.woopapp.feature.settings

import android.os.Bundle
import app.navigation.NavDestinations
import n2.h_2
import n2.n_2
import nodes.woopapp.R
import org.koin.android.ext.android.inject
import ui.base.BaseActivity
import ui.base.SlidingNavigator

class SettingsFlowActivity : BaseActivity() {

    private val navigator: n_2 by inject()

    /**
     * Settings screens use SlidingNavigator in the same container.
     */
    override val router: h_2 by lazy {
        SlidingNavigator(this, R.id.flFragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreation does not open my hunts again.
        if (savedInstanceState == null) {
            navigator.k(NavDestinations.getMyHuntsScreen())
        }
    }
}
