/*
 * Shared fixtures for the use-case tests: a silent logger, an immediate dispatcher, repositories
 * built over the singleton Firebase and Robolectric services, and helpers for fresh ids, signed-in
 * users, device location and unwrapping results. Most values are getters, so each access builds a
 * new repository, while the data lives in the singletons they wrap.
 */
package app.usecase

import android.location.Location
import android.location.LocationManager
import app.common.Result
import app.data.store.BaseIoStore
import app.data.store.FirebaseContentStore
import app.data.store.FirebaseUserStore
import app.data.store.ImageStore
import app.data.store.LocationStore
import app.data.store.MediaContentStore
import app.repository.DownloadsRepository
import app.repository.HuntRepository
import app.repository.HuntSessionRepository
import app.repository.LocationRepository
import app.repository.TasksetRepository
import app.repository.UserRepository
import app.result.AppError
import app.session.ActiveHuntSessionHandler
import app.session.HuntSessionCache
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import hunts.Logger
import kotlinx.coroutines.Dispatchers
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

// The real repositories over the stand-ins; the stand-ins keep their data for the whole run.
object NoLog : Logger {
    /**
     * Every Logger call is dropped, so use cases can log and report errors without producing
     * output.
     */
    override fun setUserId(userId: String) {}
    override fun log(message: String) {}
    override fun onError(error: Throwable) {}
    override fun clearUserId() {}
}

/**
 * Unconfined starts a coroutine at once in the calling thread, so a flow launched with async
 * begins collecting before the next statement runs.
 */
val io = Dispatchers.Unconfined
val ctx get() = RuntimeEnvironment.getApplication()
val db get() = FirebaseFirestore.getInstance()
val auth get() = FirebaseAuth.getInstance()
val content get() = FirebaseContentStore(db)
val users get() = UserRepository(FirebaseUserStore(auth, FirebaseFunctions.getInstance()), content)
val sessions get() = HuntSessionRepository(content)
val media get() = MediaContentStore(FirebaseStorage.getInstance())
val hunts get() = HuntRepository(content, media)
val tasksets get() = TasksetRepository(content, media)
val location get() = LocationRepository(LocationStore(ctx))
fun game() = HuntGameUseCase(NoLog, io, users, sessions, DownloadsRepository(BaseIoStore(ctx, "videos"), ImageStore(ctx)))
fun handler() = ActiveHuntSessionHandler(NoLog, io, sessions, HuntSessionCache())

/**
 * The first 8 characters of a random UUID, all hex digits because the first hyphen comes later.
 */
fun uid() = UUID.randomUUID().toString().take(8)
fun email() = "${uid()}@mail.dk"

/** A new account, signed in and saved in users/. */
suspend fun signUp(type: UserType = UserType.User, name: String = "N" + uid()): User {
    // Saves the registered account under the given name and type, then reads it back as the
    // current user.
    users.saveUser(users.register(name, email(), "Passw0rd"), name, type)
    return users.getCurrentUser()
}

/**
 * Sets the GPS last known location on the Robolectric LocationManager shadow. Longitude defaults
 * to 12.0, the longitude at which the hunt tests place their points.
 */
fun locate(lat: Double, lon: Double = 12.0) = shadowOf(ctx.getSystemService(LocationManager::class.java))
    .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })

/**
 * Both casts throw ClassCastException on the wrong outcome. Calling value on a failure, or cause
 * on a success or on a non-general error, therefore fails the test.
 */
fun <T> Result<T, AppError>.value() = (this as Result.Success).value
fun Result<*, AppError>.cause() = ((this as Result.Failure).value as AppError.GeneralError).exception
