/*
 * Application entry point that sets things up on creation. It registers the notification channel,
 * starts the Koin container with the app's modules, and starts Maps SDK initialization with the
 * latest renderer, reporting back to this class. The core service is resolved from Koin lazily, so
 * core may only be read after onCreate has run initKoin.
 */
package nodes.woopapp.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.di.navigationModule
import app.di.domainModule
import app.di.repositoryModule
import app.di.networkModule
import app.di.platformModule
import app.di.uiModule
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import nodes.woopapp.R
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import service.CoreService

class AndroidApp : Application(), OnMapsSdkInitializedCallback {

    /**
     * SYNCHRONIZED makes the first read of core resolve CoreService only once, even if several
     * threads read it at the same time; later reads reuse that instance.
     */
    private val coreLazy: Lazy<CoreService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CoreService>()
    }

    val core: CoreService get() = coreLazy.value

    fun initKoin(application: Application) {
        startKoin {
            androidLogger(Level.NONE)
            androidContext(application)
            modules(
                networkModule,
                navigationModule,
                platformModule,
                domainModule,
                repositoryModule,
                uiModule
            )
        }
    }

    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26 (O); older versions need no channel, so the
        // call is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "default",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupHook()
        createNotificationChannel(this)
        initKoin(this)
        // Passing this as the callback sends the chosen renderer to onMapsSdkInitialized once the
        // SDK is ready.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
    }

    fun setupHook() {
    }

}
