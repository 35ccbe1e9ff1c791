/*
 * Base activity for Cicerone navigation. A subclass supplies the Navigator, which is attached to
 * the Koin-provided NavigatorHolder once fragments resume and detached on pause, so router
 * commands reach it only while the activity is active. On creation it logs the lifecycles of all
 * fragments, nested ones included, and passes any dynamic link, mapped by UriMapper, to the app
 * core.
 */
package ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.resolveDynamicLink
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import hunts.Logger
import org.koin.android.ext.android.getKoin
import links.UriMapper
import nodes.woopapp.core.AndroidApp

abstract class NavigatorActivity : AppCompatActivity() {
	
	protected abstract val router: Navigator
	
	/**
	 * Resolved on first use, not at construction; SYNCHRONIZED builds it once under concurrent
	 * access.
	 */
	private val navigatorHolder: NavigatorHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoin().get(NavigatorHolder::class, null, null)
	}
	
	private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoin().get(Logger::class, null, null)
	}
	
	override fun onResumeFragments() {
		super.onResumeFragments()
		// onResumeFragments runs after fragment state is restored, so commands held while paused
		// run against a usable fragment manager.
		navigatorHolder.setNavigator(router)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// true makes the callbacks recursive, so child fragments are logged as well.
		supportFragmentManager.registerFragmentLifecycleCallbacks(
			FragmentLifecycleLogger(logger),
			true
		)
		
		resolveDynamicLink(
			{ activityIntent -> androidApp.core.handleLink(UriMapper.map(activityIntent)) },
			{ e -> logger.onError(e) },
		)
	}
	
	override fun onPause() {
		// Called before super.onPause(), while the activity is not yet paused.
		navigatorHolder.removeNavigator()
		super.onPause()
	}
	
	/**
	 * The cast throws unless the application class is AndroidApp.
	 */
	private val androidApp: AndroidApp
		get() = applicationContext as AndroidApp
}
