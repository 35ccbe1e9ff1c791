package nodes.woopapp.feature.hunt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import ui.base.SlidingNavigator
import n2.h_2
import n2.l_2
import n2.n_2
import app.navigation.NavDestinations
import nodes.woopapp.R
import org.koin.android.ext.android.inject

class CreateHuntFlowActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, shouldGoToCreateHunt: Boolean): Intent {
            // This extra key must stay identical to the one read in onCreate.
            return Intent(context, CreateHuntFlowActivity::class.java).apply {
                putExtra("should_go_to_create_hunt_key", shouldGoToCreateHunt)
            }
        }
    }

    private val hostComponent by inject<n_2>()

    private val navigator by lazy { SlidingNavigator(this, R.id.flFragmentContainer) }

    override fun getRouter(): h_2 = navigator

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the fade-out replaces the default exit animation. 0 means
        // no enter animation.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    private var startHuntSubscription: l_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the restored screens would otherwise be pushed
        // twice.
        if (savedInstanceState == null) {
            // Defaults to false when the extra is missing, so only the tabs screen opens.
            val shouldGoToCreateHunt = intent.getBooleanExtra("should_go_to_create_hunt_key", false)
            hostComponent.k(NavDestinations.huntTabsScreen())
            if (shouldGoToCreateHunt) {
                hostComponent.i(NavDestinations.createEditHuntScreen())
            }
        }

        // Subscribed outside the savedInstanceState check so that a recreated activity still
        // listens.
        startHuntSubscription?.c()
        // Finish the flow with a result once a hunt has been started
        startHuntSubscription = hostComponent.d("start_hunt", ::onHuntStarted)
    }

    override fun onDestroy() {
        super.onDestroy()
        startHuntSubscription?.c()
    }

    private fun onHuntStarted(event: Any) {
        // The event payload is ignored. setResult must come before finish() for the result to
        // reach the caller.
        setResult(RESULT_OK, android.content.Intent().apply {
            putExtra("hunt_session_stated_key", true)
        })
        finish()
    }

}
