/*
 * Reads and writes the app's Firestore data (tasksets, hunts and their short copies, hunt sessions
 * with their per-user session subcollections, users, categories and HTML content) and converts
 * between Firebase model classes and domain models. Most one-shot operations are suspend functions
 * that await the Firestore task, so failures reach the caller as exceptions. Paged taskset lists
 * go through one shared cursor-based helper, which hands back the last raw document as the cursor
 * for the next call. Each hunt is stored twice, as a full and a short document under the same id,
 * and both are written or deleted in one batch. Live session data is exposed as Flows backed by
 * snapshot listeners that are removed when collection stops.
 */
package app.data.store

import app.common.toEmptyString
import app.common.nowUtc
import app.common.toIsoString
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import app.exceptions.SessionNotFoundException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import nodes.woopapp.data.model.FirebaseCategory
import nodes.woopapp.data.model.FirebaseCondition
import nodes.woopapp.data.model.FirebaseHunt
import nodes.woopapp.data.model.FirebaseHuntSession
import nodes.woopapp.data.model.FirebaseShortHunt
import nodes.woopapp.data.model.FirebaseTaskset
import nodes.woopapp.data.model.FirebaseUserFull
import nodes.woopapp.data.model.FirebaseUserSession
import nodes.woopapp.domain.model.Category
import nodes.woopapp.domain.model.Content
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.hunt.toShort
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.domain.model.paging.PageInfo
import settings.HtmlContentType

/**
 * Data access object for Firestore operations related to content, tasksets, hunts, and user data.
 * This class acts as a data source layer, interacting directly with Firebase.
 */
class FirebaseContentStore(
    private val firestore: FirebaseFirestore,
) {

    /**
     * Runs one page of a query that the caller has already filtered and ordered, and maps each
     * document through the Firebase class into a domain object. The caller passes the returned
     * lastElement back in the next PageInfo to continue after it.
     */
    private suspend fun <FirebaseContentClass, DomainClass> getPage(
        query: Query,
        info: PageInfo,
        clazz: Class<FirebaseContentClass>,
        transform: (FirebaseContentClass) -> DomainClass,
    ): Page<DomainClass> {
        // The cursor and limit are applied after the caller's orderBy clauses, because a Firestore
        // cursor only has meaning relative to the query's ordering.
        val page = query
            .startAfterIfNotNull(info.lastElement)
            .limit(info.maxPageSize.toLong())
            .get()
            .await()

        // The cursor is the last raw document and not the last mapped item. A document that fails
        // to convert is dropped from items but still advances paging.
        val lastElement = page.documents.lastOrNull()
        // Only a full page that moved past the previous cursor can be followed by another page.
        val hasMorePages = page.documents.size == info.maxPageSize && info.lastElement != lastElement
        // Example: with maxPageSize 20, a fetch of 20 documents whose last one differs from the
        // previous cursor reports more pages. A fetch of 7 documents sets hasReachedLast to true,
        // even if fewer than 7 of them convert.
        val elements = page.documents.mapNotNull { document -> document.toObject(clazz) }.map(transform)
        return Page(items = elements, lastElement = lastElement, hasReachedLast = !hasMorePages)
    }

    suspend fun getTasksetsPage(info: PageInfo, tags: List<String>): Page<Taskset> = getTasksetPage(
        info = info,
        path = "/v1/denmark/taskSets",
        tags = tags,
    )

    suspend fun getTasksetPageForUser(info: PageInfo, userId: String, tags: List<String>): Page<Taskset> = getTasksetPage(
        info = info,
        path = ApiPaths.TaskSetPaths.taskSetsPath(userId),
        tags = tags,
    )

    /**
     * Shared by the global and per-user taskset lists, which differ only in collection path.
     * Results are ordered by author.type descending, and equal author types are ordered newest
     * update first.
     */
    private suspend fun getTasksetPage(info: PageInfo, path: String, tags: List<String>): Page<Taskset> = firestore
        .collection(path)
        .whereArrayContainsAnyIfNotEmpty("tags", tags)
        .orderBy("author.type", Query.Direction.DESCENDING)
        .orderBy("updated", Query.Direction.DESCENDING)
        .let { query -> getPage(query, info, FirebaseTaskset::class.java) { it.toTaskset() } }

    /**
     * set without merge options replaces the whole document, so fields absent from the converted
     * taskset are removed, and a new document is created if none exists.
     */
    suspend fun saveUserTaskset(userId: String, taskset: Taskset) {
        firestore.collection(ApiPaths.TaskSetPaths.taskSetsPath(userId))
            .document(taskset.id)
            .set(FirebaseTaskset.from(taskset))
            .await()
    }

    suspend fun saveTaskset(taskset: Taskset) {
        firestore.collection("/v1/denmark/taskSets")
            .document(taskset.id)
            .set(FirebaseTaskset.from(taskset))
            .await()
    }

    /**
     * A missing document makes toObject return null, which is turned into an
     * IllegalArgumentException naming the id.
     */
    suspend fun getTasksetById(tasksetId: String): Taskset = firestore
        .collection("/v1/denmark/taskSets")
        .document(tasksetId)
        .get()
        .await()
        .toObject(FirebaseTaskset::class.java)
        ?.toTaskset() ?: throw IllegalArgumentException("Taskset(id='$tasksetId') not found.")

    /**
     * If the user document does not exist, toObject returns null and the non-null assertion
     * throws.
     */
    suspend fun getUser(userId: String): User = firestore
        .document(ApiPaths.UserPaths.userPath(userId))
        .get().await()
        .toObject(FirebaseUserFull::class.java)!!
        .toUser()

    suspend fun deleteTaskset(tasksetId: String) {
        firestore.collection("/v1/denmark/taskSets")
            .document(tasksetId)
            .delete()
            .await()
    }

    suspend fun deleteUserTaskset(userId: String, tasksetId: String) {
        firestore.collection(ApiPaths.TaskSetPaths.taskSetsPath(userId))
            .document(tasksetId)
            .delete()
            .await()
    }

    /**
     * The when has no else branch, so adding a value to HtmlContentType will not compile until a
     * path is mapped here.
     */
    suspend fun getContent(type: HtmlContentType): Content {
        val path = when (type) {
            HtmlContentType.About -> ApiPaths.contentPath("about_da-DK")
            HtmlContentType.Contact -> ApiPaths.contentPath("contact_da-DK")
            HtmlContentType.TermsAndConditions -> ApiPaths.contentPath("terms_and_conditions_da-DK")
        }
        return parseContent(firestore.document(path).get().await())
    }

    /**
     * A missing document becomes an empty map, and any absent or non-string field then makes its
     * cast throw, so this never returns partially filled content.
     */
    private fun parseContent(document: DocumentSnapshot): Content {
        val data = document.data ?: emptyMap()
        return Content(
            content = data["content"] as String,
            documentType = data["documentType"] as String,
            language = data["language"] as String,
        )
    }

    /**
     * Categories are sorted by their stored index before mapping. A missing title or tag list is
     * replaced with a default value.
     */
    suspend fun getCategories(): List<Category> = firestore
        .collection("/v1/denmark/generic/categories_da-DK/items")
        .get()
        .await()
        .toObjects(FirebaseCategory::class.java)
        .sortedBy { it.index }
        .map { Category(title = it.title ?: String.toEmptyString(), tags = it.tags ?: emptyList()) }

    /**
     * All filters are combined on one query. The visibility filter compares against the lowercased
     * enum name, so Visibility.Public matches the stored value "public".
     */
    suspend fun queryShortHunts(
        filterByAuthor: Boolean,
        authorId: String?,
        tags: List<String>,
        publicOnly: Boolean,
    ): List<ShortHunt> = firestore
        .collection("/v1/denmark/shortTreasureHunts")
        .whereArrayContainsAnyIfNotEmpty("tags", tags)
        .whereEqualToIf(filterByAuthor, "author.id", authorId)
        .whereEqualToIf(publicOnly, "visibility", Visibility.Public.name.lowercase())
        .get()
        .await()
        .documents
        .mapNotNull { document -> document.toObject(FirebaseShortHunt::class.java)?.toShortHunt() }

    /**
     * created is overwritten with the client clock on every call, so saving an existing session
     * again resets its creation time.
     */
    suspend fun saveHuntSession(session: HuntSession) {
        firestore.collection("/v1/denmark/treasureHuntSessions")
            .document(session.id)
            .set(FirebaseHuntSession.from(session).apply { created = Timestamp.now() })
            .await()
    }

    /**
     * update only changes this one field, and Firestore fails the update if the session document
     * does not exist, so await throws in that case.
     */
    suspend fun setNeedResultsOnEmail(huntSessionId: String) {
        firestore.document(ApiPaths.TreasureHuntPaths.huntSessionPath(huntSessionId))
            .update("needResultsOnEmail", true)
            .await()
    }

    suspend fun findHuntSessionForPin(gamePIN: String, isActive: Boolean): List<HuntSession> = firestore
        .collection("/v1/denmark/treasureHuntSessions")
        .whereEqualTo("gamePIN", gamePIN)
        .whereEqualTo("isActive", isActive)
        .get()
        .await()
        .map { session -> session.toObject(FirebaseHuntSession::class.java).toHuntSession() }

    /**
     * Finds the first hunt session associated with a user that has not closed or left it.
     * The user must be the session owner.
     * @param userId The user ID
     * @return A pair of the hunt session and the user session
     */
    suspend fun findActiveSessionsForUser(userId: String): Pair<HuntSession, UserSession> {

        // collectionGroup searches every subcollection named "sessions", whatever its parent. Each
        // state is matched by its lowercased enum name, for example Started as "started".
        val userSessions = firestore
            .collectionGroup("sessions")
            .whereEqualTo("owner.id", userId)
            .whereIn("latestCondition.state", listOf(UserSessionState.Created, UserSessionState.Started, UserSessionState.Completed).map { it.name.lowercase() })
            .get()
            .await()

        if (userSessions.isEmpty) throw SessionNotFoundException(userId)

        for (sessionDocument in userSessions) {
            // parent.parent walks from the user session document through its subcollection to the
            // hunt session document that owns it. That document is fetched with one extra read per
            // candidate, one after another.
            val session = sessionDocument.reference.parent.parent?.get()?.await()?.toObject(FirebaseHuntSession::class.java)

            // The matches are checked in the order the query returns them; the first whose hunt
            // session exists and is active wins, and with none this throws.
            if (session == null || session.isActive != true) continue

            return Pair(session.toHuntSession(), sessionDocument.toObject(FirebaseUserSession::class.java).toUserSession())
        }
        throw SessionNotFoundException(userId)
    }

    /**
     * The write is started but not awaited, so this returns before Firestore confirms it, and a
     * failed write is not reported to the caller.
     */
    fun updateUserSession(huntSessionId: String, userSession: UserSession) {
        val ref = firestore.document(ApiPaths.TreasureHuntPaths.sessionPath(huntSessionId, userSession.id))
        ref.set(FirebaseUserSession.fromUserSession(userSession)).asDeferred()
    }

    suspend fun getShortHunts(tags: List<String>, publicOnly: Boolean): List<ShortHunt> = queryShortHunts(
        filterByAuthor = false,
        authorId = null,
        tags = tags,
        publicOnly = publicOnly,
    )

    suspend fun getShortHuntsByAuthor(authorId: String, tags: List<String>, publicOnly: Boolean): List<ShortHunt> = queryShortHunts(
        filterByAuthor = true,
        authorId = authorId,
        tags = tags,
        publicOnly = publicOnly,
    )

    /**
     * Every user session under the hunt session is read first and then rewritten in one batch, so
     * either all of them receive the closed state or none do.
     */
    suspend fun closeAllUserSessionForHunt(huntSessionId: String) {
        val userSessions = firestore
            .collection(ApiPaths.TreasureHuntPaths.sessionsPath(huntSessionId))
            .get()
            .await()

        firestore.runBatch { batch ->
            userSessions.documents
                .map { session ->
                    val value = session.toObject(FirebaseUserSession::class.java)!!
                    // Each session gets its own condition with the current UTC time. That
                    // condition is appended to the history and also becomes latestCondition.
                    val condition = FirebaseCondition(
                        state = UserSessionState.Closed.name.lowercase(),
                        timestamp = toIsoString(nowUtc()),
                    )
                    // Example: conditions [created, started] become [created, started, closed]. A
                    // session with no stored list gets a list holding only the closed condition.
                    value.copy(
                        conditions = value.conditions?.plus(condition) ?: listOf(condition),
                        latestCondition = condition,
                    ).let { session.reference to it }
                }
                .forEach { (ref, session) -> batch.set(ref, session) }
        }.await()
    }

    /**
     * Both documents are built before the batch and committed together, so the full and short
     * versions of a hunt cannot be left out of step by a failed save.
     */
    suspend fun saveHunt(hunt: Hunt) {
        val (fullHuntRef, shortHuntRef) = getHuntRefs(hunt.id)

        val firestoreFullHunt = FirebaseHunt.from(hunt)
        val firestoreShortHunt = FirebaseShortHunt.from(hunt.toShort())

        firestore
            .runBatch { batch ->
                batch.set(fullHuntRef, firestoreFullHunt)
                batch.set(shortHuntRef, firestoreShortHunt)
            }
            .await()
    }

    /**
     * Deleting both copies in one batch keeps the short list from pointing at a full hunt that no
     * longer exists.
     */
    suspend fun deleteHunt(huntId: String) {
        val (fullHuntRef, shortHuntRef) = getHuntRefs(huntId)

        firestore
            .runBatch { batch ->
                batch.delete(fullHuntRef)
                batch.delete(shortHuntRef)
            }
            .await()
    }

    /**
     * The full and short copies share one document id in two sibling collections, which is what
     * lets saveHunt and deleteHunt address them as a pair.
     */
    fun getHuntRefs(huntId: String): Pair<DocumentReference, DocumentReference> {
        val fullHuntRef = firestore
            .collection("/v1/denmark/treasureHunts")
            .document(huntId)
        val shortHuntRef = firestore
            .collection("/v1/denmark/shortTreasureHunts")
            .document(huntId)
        return Pair(fullHuntRef, shortHuntRef)
    }

    suspend fun getFullHuntById(huntId: String) = firestore
        .collection("/v1/denmark/treasureHunts")
        .document(huntId)
        .get()
        .await()
        .toObject(FirebaseHunt::class.java)
        ?.toHunt() ?: throw IllegalArgumentException("Hunt(id='$huntId') not found.")

    /**
     * This reads the full hunt and converts it locally rather than reading the shortTreasureHunts
     * collection, so a missing hunt throws the same IllegalArgumentException.
     */
    suspend fun getShortHuntById(huntId: String) = getFullHuntById(huntId).toShort()

    suspend fun createUser(userId: String, name: String, type: UserType) {
        val user = FirebaseUserFull.create(uid = userId, name = name, userType = type)
        firestore.collection("users")
            .document(userId)
            .set(user)
            .await()
    }

    /**
     * Every change emits the complete current list of participants, not just the changed
     * documents. A document that fails to convert makes the non-null assertion throw inside the
     * listener.
     */
    fun subscribeToHuntSessionParticipants(sessionId: String): Flow<List<UserSession>> {
        return callbackFlow {
            val subscription = firestore.collection(ApiPaths.TreasureHuntPaths.sessionsPath(sessionId))

            val listener = subscription.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // Closing with the error ends the Flow, so collectors receive it as an
                    // exception.
                    close(error)
                }
                if (snapshot != null) {
                    trySend(snapshot.documents.map { it.toObject(FirebaseUserSession::class.java)!!.toUserSession() })
                }
            }
            // awaitClose keeps the producer alive until the collector cancels or the channel
            // closes, then detaches the Firestore listener.
            awaitClose { listener.remove() }
        }
    }

    fun subscribeToActiveSessionUpdates(sessionId: String): Flow<HuntSession> {
        return callbackFlow {
            val subscription = firestore.document(ApiPaths.TreasureHuntPaths.huntSessionPath(sessionId))

            val listener = subscription.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                }
                // Snapshots of a missing or deleted document are skipped, so deleting the session
                // emits nothing and the Flow stays open.
                if (snapshot != null && snapshot.exists()) {
                    trySend(snapshot.toObject(FirebaseHuntSession::class.java)!!.toHuntSession())
                }
            }
            awaitClose { listener.remove() }
        }
    }

    /**
     * Works like the hunt session subscription but watches one user session document inside that
     * hunt session's subcollection.
     */
    fun subscribeToActiveUserSessionUpdates(huntSessionId: String, userSessionId: String): Flow<UserSession> {
        return callbackFlow {
            val subscription = firestore
                .document(ApiPaths.TreasureHuntPaths.sessionPath(huntSessionId, userSessionId))

            val listener = subscription.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                }
                if (snapshot != null && snapshot.exists()) {
                    trySend(snapshot.toObject(FirebaseUserSession::class.java)!!.toUserSession())
                }
            }
            awaitClose { listener.remove() }
        }
    }

    /**
     * Both fields change in a single update, and updated takes the client's current time.
     */
    suspend fun deactivateSession(huntSessionId: String) {
        val updates = mapOf("isActive" to false, "updated" to Timestamp.now())
        firestore.document(ApiPaths.TreasureHuntPaths.huntSessionPath(huntSessionId))
            .update(updates)
            .await()
    }

    /**
     * The userId is used directly as the user session document id. Any exception, including a
     * network failure, returns null, the same as a missing document.
     */
    suspend fun findUserSessionForHunt(huntSessionId: String, userId: String): UserSession? {
        return try {
            firestore
                .document(ApiPaths.TreasureHuntPaths.sessionPath(huntSessionId, userId))
                .get()
                .await()
                .toObject(FirebaseUserSession::class.java)?.toUserSession()
        } catch (e: Exception) {
            null
        }
    }
}
