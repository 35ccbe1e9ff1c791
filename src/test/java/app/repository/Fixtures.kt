/*
 * Shared repository-test helpers: random ids, stores built on the default Firebase instances, and
 * minimal User, Taskset and Hunt values. Each value gets a fresh UUID so that tests sharing one
 * database do not collide. fails runs a suspending block under runBlocking and asserts that it
 * throws the given type.
 */
package app.repository

import app.data.store.FirebaseContentStore
import app.data.store.MediaContentStore
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.util.UUID
import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.Treasure
import org.junit.Assert.assertThrows

fun uid() = UUID.randomUUID().toString()

fun contentStore() = FirebaseContentStore(FirebaseFirestore.getInstance())

fun mediaStore() = MediaContentStore(FirebaseStorage.getInstance())

fun user() = User(uid(), "Ann", UserType.User)

fun taskset(author: User, tags: List<String> = emptyList()) =
    Taskset(uid(), "Quiz", "text", "https://img.example/q.png", Visibility.Public, author, emptyList(), tags, null)

/**
 * Each hunt has one treasure, and its route's taskset carries the given tags; the hunt tag filters
 * are expected to match these.
 */
fun hunt(author: User, visibility: Visibility = Visibility.Public, tags: List<String> = emptyList()) = Hunt(
    uid(), "Hunt", "text", TreasuresOrder.Numeric, visibility, "", author, GeoPoint(55.0, 12.0), "u3b",
    route = Route(taskset(author, tags), mutableListOf(Treasure("t1", 1, null, GeoPoint(55.1, 12.1)))),
    topPlayers = emptyList(),
)

/**
 * reified supplies the Class for assertThrows; noinline is needed because block is used inside
 * another lambda.
 */
inline fun <reified T : Throwable> fails(noinline block: suspend () -> Unit) {
    assertThrows(T::class.java) { runBlocking { block() } }
}
