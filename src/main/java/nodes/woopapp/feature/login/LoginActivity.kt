package nodes.woopapp.feature.login

import android.os.Bundle
import app.navigation.NavDestinations
import renvanor.RenvaNorAdapter
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import nodes.woopapp.R
import org.koin.android.ext.android.inject
import ui.base.BaseActivity

/**
 * Hosts the login flow in R.id.flFragmentContainer.
 */
class LoginActivity : BaseActivity() {

    private val appRouter: Router by inject()

    override val router: Navigator by lazy {
        RenvaNorAdapter(this, R.id.flFragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity keeps its restored screens instead of
        // opening the start-login screen again.
        if (savedInstanceState == null) {
            appRouter.newRootScreen(NavDestinations.startLoginScreen)
        }
    }
}
