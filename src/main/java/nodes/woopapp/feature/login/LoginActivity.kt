package nodes.woopapp.feature.login

import android.os.Bundle
import app.navigation.NavDestinations
import renvanor.a_2
import n2.h_2
import n2.n_2
import nodes.woopapp.R
import org.koin.android.ext.android.inject
import ui.base.BaseActivity

/**
 * Hosts the login flow in R.id.flFragmentContainer.
 */
class LoginActivity : BaseActivity() {

    private val navigator: n_2 by inject()

    override val router: h_2 by lazy {
        a_2(this, R.id.flFragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity keeps its restored screens instead of
        // opening search again.
        if (savedInstanceState == null) {
            navigator.k(NavDestinations.getSearchScreen())
        }
    }
}
