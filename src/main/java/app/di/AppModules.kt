package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.context.ContextProviders
import app.crashreporting.CrashReporter
import app.session.HuntSessionCache
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import app.navigation.HuntRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage
import hunts.ResultCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

// ── Platform services ────────────────────────────────────────────────────
val platformModule: Module = module {
    // Requires a Context definition in a loaded module; resolution throws without one.
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(get<Context>())
    }
    single<CoroutineDispatcher> { Dispatchers.IO }
    single<FirebaseAuth> { Firebase.auth }
    single<FirebaseFirestore> { Firebase.firestore }
    single<FirebaseStorage> { Firebase.storage }
    // Callables resolve in this region, so called functions must be deployed there.
    single<FirebaseFunctions> { Firebase.functions("europe-west1") }
    single<FirebaseRemoteConfig> { Firebase.remoteConfig }
    single<ContextProviders> { ContextProviders.ContextProvider(get<Context>()) }
    single<ResultCallback> { CrashReporter() }
    single<HuntSessionCache> { HuntSessionCache() }
}

val networkModule: Module = module {
}

// ── Feature use-cases ────────────────────────────────────────────────────
val featureModule: Module = module {
    // Singles are built lazily on first lookup; each factory's dependencies must be registered in
    // some loaded module.
    single(definition = CompositeUseCaseFactory)
    single(definition = ConfigUseCaseFactory)
    single(definition = SyncUseCaseFactory)
    single(definition = AuthUseCaseFactory)
    single(definition = ProfileUseCaseFactory)
    single(definition = ItemUseCaseFactory)
    single(definition = NotificationUseCaseFactory)
    single(definition = ReportUseCaseFactory)
    single(definition = SearchUseCaseFactory)
}

val domainModule: Module = module {
}

val uiModule: Module = module {
}

val dataModule: Module = module {
    // One shared instance provides both registered objects
    val routerFactory = Cicerone.create(HuntRouter())
    // Cicerone.create runs once, when this module value is built, not on lookup; calling it inside each
    // lambda would split the instance.
    single<Router> { routerFactory.router }
    single { routerFactory.router }
    single<NavigatorHolder> { routerFactory.navigatorHolder }
}
