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
import hunts.ResultCallback
import n2.d_2
import n2.i_2
import n2.n_2
import org.koin.core.module.Module
import org.koin.dsl.module

// ── Platform services ────────────────────────────────────────────────────
val platformModule: Module = module {
    // Requires a Context definition in a loaded module; resolution throws without one.
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(get<Context>())
    }
    single<ed.j0_2> { ed.d1_2.b() }
    single<FirebaseAuth> { Firebase.auth }
    single<FirebaseFirestore> { Firebase.firestore }
    single<va.c_2> { xa.a_2.a(Firebase) }
    // Callables resolve in this region, so called functions must be deployed there.
    single<FirebaseFunctions> { Firebase.functions("europe-west1") }
    single<sa.e_2> { ua.a_2.b(Firebase) }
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
    val routerFactory = d_2.b.a()
    // d_2.b.a() runs once, when this module value is built, not on lookup; calling it inside each
    // lambda would split the instance.
    single<n_2> { routerFactory.b() }
    single<i_2> { routerFactory.a() }
}
