package ui.base

import android.os.Bundle
import app.common.ResultUtils
import hunts.ResultCallback
import hg.a_2
import links.UriMapper
import n2.h_2
import n2.i_2
import nodes.woopapp.core.AndroidApp

abstract class BaseActivity2 : e.b_2() {
	
	protected abstract val router: h_2
	
	/**
	 * Resolved on first use, not at construction; SYNCHRONIZED builds it once under concurrent
	 * access.
	 */
	private val navigator: i_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		a_2.a(this).c(i_2::class, null, null)
	}
	
	private val logger: ResultCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		a_2.a(this).c(ResultCallback::class, null, null)
	}
	
	override fun K() {
		super.K()
		navigator.a(router)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		E().e1(
			FragmentLifecycleLogger(logger),
			true
		)
		
		ResultUtils.receiveLink(
			this,
			{ activityIntent -> androidApp.core.handleLink(UriMapper.map(activityIntent)) },
			{ e -> logger.onError(e) },
		)
	}
	
	override fun onPause() {
		// Called before super.onPause(), while the activity is not yet paused.
		navigator.b()
		super.onPause()
	}
	
	/**
	 * The cast throws unless the application class is AndroidApp.
	 */
	private val androidApp: AndroidApp
		get() = applicationContext as AndroidApp
}
