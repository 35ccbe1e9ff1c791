/*
 * Hosts the hunt-creation flow in its own activity, where a sliding navigator swaps screens in the
 * fragment container. Callers build the launch intent with createIntent, and its flag decides
 * whether the create/edit hunt screen opens on top of the hunt tabs root. The activity listens on
 * the shared router for a start_hunt result. When it gets one, it returns RESULT_OK with a flag
 * extra and closes with a fade-out.
 */
package nodes.woopapp.feature.hunt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import ui.base.SlidingNavigator
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router
import app.navigation.NavDestinations
import nodes.woopapp.R
import org.koin.android.ext.android.inject

class CreateHuntFlowActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, shouldGoToCreateHunt: Boolean): Intent {
            return Intent(context, CreateHuntFlowActivity::class.java).apply {
                putExtra("should_go_to_create_hunt_key", shouldGoToCreateHunt)
            }
        }
    }

    private val appRouter by inject<Router>()

    private val navigator by lazy { SlidingNavigator(this, R.id.flFragmentContainer) }

    override val router: Navigator get() = navigator

    override fun finish() {
        super.finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    private var startHuntSubscription: ResultListenerHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Root screens are set only on a fresh start. After recreation, the restored fragments are
        // kept.
        if (savedInstanceState == null) {
            val shouldGoToCreateHunt = intent.getBooleanExtra("should_go_to_create_hunt_key", false)
            appRouter.newRootScreen(NavDestinations.huntTabsScreen)
            if (shouldGoToCreateHunt) {
                appRouter.newChain(NavDestinations.createEditHuntScreen)
            }
        }

        // Any earlier listener is disposed before a new one is registered. onDestroy disposes it
        // again so the router stops calling into this activity.
        startHuntSubscription?.dispose()
        // Finish the flow with a result once a hunt has been started
        startHuntSubscription = appRouter.setResultListener("start_hunt", ::onHuntStarted)
    }

    override fun onDestroy() {
        super.onDestroy()
        startHuntSubscription?.dispose()
    }

    private fun onHuntStarted(event: Any) {
        setResult(RESULT_OK, android.content.Intent().apply {
            putExtra("hunt_session_stated_key", true)
        })
        finish()
    }

}
