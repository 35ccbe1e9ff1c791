/*
 * The first sign-in screen. In onCreateView it inflates its layout, applies the background and the
 * status-bar margin, and wires three buttons that each navigate through the injected HuntRouter to
 * the user login, the guest login or sign-up. The binding is not kept; everything is set up once
 * and only the root is returned.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.addStatusBarMarginTopToView
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.ui.binding.StartLoginBinding
import org.koin.android.ext.android.inject
import renvanor.BaseScreen
import ui.base.backgroundResource

/**
 * The start-login screen: log in as a user, play as a guest or create an account.
 */
class StartLoginFragment : Fragment(), BaseScreen {

    private val router: HuntRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StartLoginBinding.inflate(inflater, container, false).apply {
            cibvBackground.setBackgroundImageResource(backgroundResource)
            include.root.addStatusBarMarginTopToView()
            btnLoginUser.setOnClickListener { router.navigate(NavDestinations.loginAsUserScreen) }
            btnLoginGuest.setOnClickListener { router.navigate(NavDestinations.loginAsGuestScreen) }
            btnCreateUser.setOnClickListener { router.navigate(NavDestinations.createUserScreen) }
        }.root
}
