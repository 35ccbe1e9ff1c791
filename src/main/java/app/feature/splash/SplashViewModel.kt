/*
 * Runs the splash screen's startup flow: on creation it collects a version-check flow and either
 * posts a pending update to state or starts the launch checks. Each launch-check run collects the
 * launch flow, navigates to login or home depending on the emitted state, and then asks the router
 * to finish the screen.
 */
package app.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.usecase.AppLaunchUseCase
import app.usecase.AppLaunchUseCase.LaunchState
import app.usecase.CheckLatestVersionUseCase
import app.usecase.CheckLatestVersionUseCase.LatestVersionResult
import kotlinx.coroutines.launch
import ui.base.ConfigurableLiveData

class SplashViewModel(
    private val router: HuntRouter,
    private val appLaunchUseCase: AppLaunchUseCase,
    private val checkLatestVersion: CheckLatestVersionUseCase
) : ViewModel() {

    /**
     * Holds only NewUpdateReady results, so observers see a value only when an update is waiting.
     */
    val state = ConfigurableLiveData<LatestVersionResult.NewUpdateReady>()

    init {
        viewModelScope.launch {
            // Each non-update emission starts its own launch-check coroutine, so a flow that emits
            // twice runs the checks twice.
            checkLatestVersion.checkLatestVersion().collect { latestVersionResult ->
                if (latestVersionResult is LatestVersionResult.NewUpdateReady) {
                    state.postValue(latestVersionResult)
                } else {
                    performStartChecks()
                }
            }
        }
    }

    /**
     * Both public entry points start another collection alongside any run still in progress.
     */
    fun retryStartChecks() {
        performStartChecks()
    }

    fun recheckStartup() {
        performStartChecks()
    }

    private fun performStartChecks() {
        viewModelScope.launch {
            appLaunchUseCase.launch()
                .collect { launchState ->
                    when (launchState) {
                        is LaunchState.LoginRequired -> {
                            router.navigate(NavDestinations.loginActivity)
                        }
                        is LaunchState.Ready -> {
                            router.navigate(NavDestinations.userHomeActivity)
                        }
                        else -> {}
                    }

                    // Called after every emitted state, including ones that match neither branch
                    // and navigate nowhere.
                    router.finish()
                }
        }
    }

}
