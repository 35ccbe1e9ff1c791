/*
 * Wires the app's dependency graph for Koin in six modules, arranged in layers: platform services
 * and Firebase clients feed the stores, stores feed repositories, repositories feed use cases, and
 * use cases feed view models. Each get() is resolved by the parameter type it fills, at the moment
 * an instance is first requested, so the modules can refer to each other in any load order. All
 * six modules must still be loaded together, or a lookup fails at runtime rather than at compile
 * time. Singletons are shared app-wide, use cases are rebuilt on every request, and view models
 * follow the Android ViewModel lifecycle.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.context.ContextProviders
import app.crashreporting.CrashReporter
import app.data.store.BaseIoStore
import app.data.store.DynamicLinksStore
import app.data.store.FirebaseContentStore
import app.data.store.FirebaseUserStore
import app.data.store.ImageStore
import app.data.store.LocationStore
import app.data.store.MediaContentStore
import app.data.store.VibrationHelper
import app.repository.HuntSessionRepository
import app.repository.VibratorRepository
import app.usecase.*
import app.usecase.hunt.GetHuntDetailsUseCase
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
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.login.LoginAsGuestViewModel
import app.map.cluster.HuntsMapViewModel
import app.taskset.list.TasksetsTabViewModel
import details.TasksetDetailsViewModel
import login.ui.LoginAsUserViewModel
import settings.HtmlContentViewModel
import service.CoreService

// ── Platform services ────────────────────────────────────────────────────
val platformModule: Module = module {
    // The preferences instance is built lazily on first request, and the Context must already be
    // registered in the container, or that first lookup throws.
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(get<Context>())
    }
    // Any class that asks for a plain CoroutineDispatcher gets the IO pool, so its background work
    // runs there.
    single<CoroutineDispatcher> { Dispatchers.IO }
    single<FirebaseAuth> { Firebase.auth }
    single<FirebaseFirestore> { Firebase.firestore }
    single<FirebaseStorage> { Firebase.storage }
    // Callable functions are addressed in the named region, not the SDK's default region.
    single<FirebaseFunctions> { Firebase.functions("europe-west1") }
    single<FirebaseRemoteConfig> { Firebase.remoteConfig }
    single<ContextProviders> { ContextProviders.ContextProvider(get<Context>()) }
    // Consumers depend on the Logger interface, so every log call goes to CrashReporter.
    single<Logger> { CrashReporter() }
    // As a single, one cache instance is shared by every class that injects it, so session state
    // written by one class is seen by the others.
    single<HuntSessionCache> { HuntSessionCache() }
}

// ── Stores ───────────────────────────────────────────────────────────────
val networkModule: Module = module {
    // Koin keys these definitions by class alone, so each store type can be registered only once
    // in this module unless a qualifier is added.
    single { FirebaseContentStore(get()) }
    single { FirebaseUserStore(get(), get()) }
    single { MediaContentStore(get()) }
    single { LocationStore(get()) }
    single { DynamicLinksStore() }
    // The second argument is fixed here, so every class that injects BaseIoStore gets the instance
    // built with "videos".
    single { BaseIoStore(get(), "videos") }
    single { ImageStore(get()) }
    single { VibrationHelper(get()) }
    single { CoreService() }
}

// ── Repositories ─────────────────────────────────────────────────────────
val repositoryModule: Module = module {
    // Each Factory value is a definition lambda kept outside this module and passed where an
    // inline block would go; the bound type comes from that lambda's return type.
    single(definition = ActiveHuntSessionHandlerFactory)
    single(definition = DynamicLinksRepositoryFactory)
    single(definition = UserRepositoryFactory)
    single(definition = ContentRepositoryFactory)
    single(definition = DownloadsRepositoryFactory)
    single(definition = LocationRepositoryFactory)
    single(definition = HuntRepositoryFactory)
    single(definition = TasksetRepositoryFactory)
    single(definition = MediaRepositoryFactory)
    // Resolved on first lookup from whatever single matches the constructor's parameter type.
    single { HuntSessionRepository(get()) }
    single { VibratorRepository(get()) }
}

/**
 * factory builds a new instance on each lookup, so use cases share nothing between consumers
 * except the singletons injected into them.
 */
val domainModule: Module = module {
    factory { ActiveGameParticipantsFlowUseCase(get(), get(), get(), get()) }
    factory { ActiveGameUseCase(get(), get(), get(), get(), get()) }
    factory { AppLaunchUseCase(get(), get(), get(), get(), get()) }
    factory { CheckLatestVersionUseCase(get(), get(), get()) }
    factory { CompletedGameParticipantsFlowUseCase(get(), get(), get(), get()) }
    factory { CreateDeepLinkUseCase(get(), get(), get()) }
    factory { CreateUserUseCase(get(), get(), get()) }
    factory { DownloadVideoUseCase(get(), get(), get()) }
    factory { EditHuntUseCase(get(), get(), get(), get()) }
    factory { EditTasksetUseCase(get(), get(), get(), get()) }
    factory { GameParticipantsFlowUseCase(get(), get(), get(), get()) }
    factory { GetCategoriesUseCase(get(), get(), get()) }
    factory { GetContentUseCase(get(), get(), get()) }
    factory { GetHuntImagesUseCase(get(), get(), get()) }
    factory { GetHuntsUseCase(get(), get(), get(), get(), get()) }
    factory { GetLastKnownLocationUseCase(get(), get(), get()) }
    factory { GetTasksetsUseCase(get(), get(), get(), get()) }
    factory { GetUserLocationUseCase(get(), get(), get()) }
    factory { GetUserUseCase(get(), get(), get()) }
    factory { HuntGameUseCase(get(), get(), get(), get(), get()) }
    factory { LoginAsGuestUseCase(get(), get(), get()) }
    factory { LoginAsUserUseCase(get(), get(), get()) }
    factory { ObserveLocationUseCase(get(), get(), get()) }
    factory { OpenDeepLinkUseCase(get(), get(), get(), get()) }
    factory { ResetPasswordUseCase(get(), get(), get()) }
    factory { SendHuntSessionEmailUseCase(get(), get(), get()) }
    factory { UploadHuntImageUseCase(get(), get(), get(), get(), get()) }
    factory { UploadTaskMediaUseCase(get(), get(), get(), get(), get()) }
    factory { UploadTasksetImageUseCase(get(), get(), get(), get(), get()) }
    factory { UserSessionStateFlowUseCase(get(), get(), get()) }
    factory { UserUseCase(get(), get(), get()) }
    factory { GetHuntDetailsUseCase(get(), get(), get(), get()) }
}

// ── View models ──────────────────────────────────────────────────────────
val uiModule: Module = module {
    // View models are scoped to the ViewModelStore of the screen that requests them, so they
    // survive configuration changes but not the end of that screen.
    viewModel(definition = TermsAndConditionsViewModelFactory)
    viewModel(definition = GameParticipantsViewModelFactory)
    viewModel(definition = UserHomeCoordinatorFactory)
    viewModel(definition = GameTaskViewModelFactory)
    viewModel(definition = GameBoardViewModelFactory)
    viewModel(definition = HuntTabsViewModelFactory)
    viewModel(definition = UserHomeViewModelFactory)
    viewModel(definition = CreateUserViewModelFactory)
    viewModel(definition = ActivateAccountViewModelFactory)
    viewModel(definition = CreateEditHuntViewModelFactory)
    viewModel(definition = TreasureCreateViewModelFactory)
    viewModel(definition = JoinGameViewModelFactory)
    viewModel(definition = StartGameViewModelFactory)
    viewModel(definition = TreasureHuntViewModelFactory)
    viewModel(definition = CreateEditTaskViewModelFactory)
    viewModel(definition = TaskDetailsViewModelFactory)
    viewModel(definition = HuntsTabViewModelFactory)
    viewModel(definition = SplashViewModelFactory)
    viewModel(definition = SelectHuntImageViewModelFactory)
    viewModel(definition = ResetPasswordViewModelFactory)
    viewModel(definition = SelectPinViewModelFactory)
    viewModel(definition = MapViewModelFactory)
    viewModel(definition = HuntDetailsViewModelFactory)
    viewModel(definition = TasksetEditorFactory)
    viewModel(definition = ActiveGameViewModelFactory)
    viewModel(definition = SettingsViewModelFactory)
    viewModel(definition = TagsSelectorViewModelFactory)
    // p[0] is the first value the caller passes with parametersOf; requesting this view model
    // without that value fails at runtime.
    viewModel { p -> HtmlContentViewModel(p[0], get(), get()) }
    viewModel { HuntsMapViewModel(get(), get()) }
    viewModel { LoginAsUserViewModel(get(), get()) }
    viewModel { LoginAsGuestViewModel(get(), get()) }
    // The injected parameter fills the first constructor slot, and the remaining dependencies come
    // from the container.
    viewModel { p -> TasksetDetailsViewModel(p[0], get(), get(), get()) }
    // Parameters are read by position, so the caller must pass them in the order the constructor
    // expects, with the first one first.
    viewModel { p -> TasksetsTabViewModel(p[0], p[1], get(), get()) }
}

val navigationModule: Module = module {
    // One shared instance provides both registered objects
    val cicerone = Cicerone.create(HuntRouter())
    // Cicerone.create runs once, when this module value is built, not on lookup; calling it inside each
    // lambda would split the instance.
    single<Router> { cicerone.router }
    // Cicerone.create keeps HuntRouter's type, so this registers the same router instance under
    // HuntRouter as well as under Router.
    single { cicerone.router }
    // The holder is paired with the router above, so a navigator set on it carries out the
    // commands issued through either router binding.
    single<NavigatorHolder> { cicerone.getNavigatorHolder() }
}
