/*
 * Base activity that shows one fragment container, registers itself with the app core between
 * onCreate and onDestroy, and offers back presses to the contained fragment before the router.
 */
package ui.base

import android.os.Bundle
import app.ui.binding.FragmentContainerBinding
import deeplink.DeepLink
import deeplink.DeepLinkHandler
import app.navigation.HuntRouter
import nodes.woopapp.R
import nodes.woopapp.core.AndroidApp
import org.koin.android.ext.android.getKoin

abstract class BaseActivity : NavigatorActivity(),
    DeepLinkHandler {

    /**
     * Any non-null deep link is accepted.
     */
    override fun canHandleDeepLink(deepLink: DeepLink?): Boolean = deepLink != null

    lateinit var binding: FragmentContainerBinding
    /**
     * The cast fails if the application is not an AndroidApp.
     */
    private val androidApp get() = applicationContext as AndroidApp

    /**
     * Resolved from Koin once, on first access, with synchronized initialization.
     */
    val huntRouter: HuntRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(
            HuntRouter::class, null, null
        )
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.flFragmentContainer)
        // The fragment in the container sees the press first; huntRouter.exit() runs only when it is not
        // a BackPressHandler or does not consume it.
        if ((fragment !is BackPressHandler) || !fragment.consumeBackPress()) huntRouter.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidApp.core.register(this)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate.
        androidApp.core.unregister(this)
        super.onDestroy()
    }
}
