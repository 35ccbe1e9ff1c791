// Stand-in for Cloud Firestore (a server): documents kept in memory as map trees, with queries and listeners.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.TreeMap
import java.util.UUID
import kotlin.random.Random

class FirebaseFirestore private constructor() {
    internal val docs = TreeMap<String, Map<String, Any?>>()
    private val listeners = mutableListOf<() -> Unit>()

    fun collection(path: String) = CollectionReference(this, path.trim('/'))

    fun document(path: String) = DocumentReference(this, path.trim('/'))

    fun collectionGroup(collectionId: String) = Query(this, collectionId, true)

    fun runBatch(body: (WriteBatch) -> Unit): Task<Void?> = WriteBatch().also(body).let { commit(it.writes) }

    /** Applies the writes (null data = delete) at once, then tells the listeners. */
    @Synchronized
    internal fun commit(writes: List<Pair<String, Map<String, Any?>?>>): Task<Void?> {
        for ((path, data) in writes) {
            if (data == null) docs.remove(path) else docs[path] = assignGamePin(path, data)
        }
        // Listeners run here synchronously on the writing thread while the lock is held, and the
        // returned task is already complete, while Firestore finishes writes after the server
        // answers and delivers snapshots asynchronously on the main thread.
        listeners.toList().forEach { it() }
        return Tasks.forResult(null)
    }

    /**
     * Server function: a new document in a "treasureHuntSessions" collection written without a
     * gamePIN gets one, a random 6-digit string unique among the sessions.
     */
    private fun assignGamePin(path: String, data: Map<String, Any?>): Map<String, Any?> {
        if (parentId(path) != "treasureHuntSessions" || path in docs || data["gamePIN"] != null) return data
        val used = docs.filterKeys { parentId(it) == "treasureHuntSessions" }.values.map { it["gamePIN"] }
        val pin = generateSequence { "%06d".format(Random.nextInt(1_000_000)) }.first { it !in used }
        return data + ("gamePIN" to pin)
    }

    @Synchronized
    internal fun listen(check: () -> Unit): ListenerRegistration {
        listeners += check
        check()
        return ListenerRegistration { synchronized(this) { listeners -= check } }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

private fun parentId(docPath: String) = docPath.substringBeforeLast('/').substringAfterLast('/')

/** Object mapping through Gson: objects become map trees (numbers as Long or Double), Timestamps stay Timestamps. */
internal object Mapper {
    private const val SECONDS = "\u0000seconds"
    private const val NANOS = "\u0000nanos"

    private val gson = GsonBuilder().serializeNulls().registerTypeAdapter(Timestamp::class.java, object : TypeAdapter<Timestamp>() {
        override fun write(out: JsonWriter, value: Timestamp) {
            out.beginObject().name(SECONDS).value(value.seconds).name(NANOS).value(value.nanoseconds.toLong()).endObject()
        }

        override fun read(reader: JsonReader): Timestamp {
            reader.beginObject()
            reader.nextName()
            val seconds = reader.nextLong()
            reader.nextName()
            return Timestamp(seconds, reader.nextInt()).also { reader.endObject() }
        }
    }.nullSafe()).create()

    fun value(any: Any?): Any? = fromTree(gson.toJsonTree(any))

    @Suppress("UNCHECKED_CAST")
    fun data(any: Any): Map<String, Any?> = value(any) as Map<String, Any?>

    // Gson fills fields directly, so Firestore annotations such as @DocumentId, @PropertyName and
    // @ServerTimestamp have no effect here.
    fun <T> toObject(data: Map<String, Any?>, clazz: Class<T>): T = gson.fromJson(gson.toJsonTree(data), clazz)

    private fun fromTree(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e is JsonArray -> e.map(::fromTree)
        e is JsonObject -> if (e.has(SECONDS)) Timestamp(e[SECONDS].asLong, e[NANOS].asInt)
        else e.entrySet().associateTo(LinkedHashMap()) { it.key to fromTree(it.value) }
        else -> e.asJsonPrimitive.let { if (it.isBoolean) it.asBoolean else if (it.isString) it.asString else it.asString.toLongOrNull() ?: it.asDouble }
    }
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

private fun valueAt(data: Map<String, Any?>?, field: String): Any? =
    field.split('.').fold(data as Any?) { v, key -> (v as? Map<*, *>)?.get(key) }

private fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

@Suppress("UNCHECKED_CAST")
private fun compare(a: Any?, b: Any?): Int = when {
    a == null || b == null -> (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    else -> (a as Comparable<Any>).compareTo(b)
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    private val source: String,
    private val group: Boolean,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val max: Int = Int.MAX_VALUE,
    private val after: DocumentSnapshot? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun where(test: (Map<String, Any?>) -> Boolean) = Query(db, source, group, filters + test, orders, max, after)

    fun whereEqualTo(field: String, value: Any?) = Mapper.value(value).let { v -> where { same(valueAt(it, field), v) } }

    fun whereIn(field: String, values: List<Any?>) = values.map(Mapper::value).let { vs -> where { d -> vs.any { same(valueAt(d, field), it) } } }

    fun whereArrayContainsAny(field: String, values: List<Any?>) = values.map(Mapper::value).let { vs ->
        where { d -> (valueAt(d, field) as? List<*>)?.any { x -> vs.any { same(x, it) } } == true }
    }

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) = Query(db, source, group, filters, orders + (field to direction), max, after)

    fun limit(limit: Long) = Query(db, source, group, filters, orders, limit.toInt(), after)

    fun startAfter(snapshot: DocumentSnapshot) = Query(db, source, group, filters, orders, max, snapshot)

    /** Firestore's order: the orderBy fields, then the document path (in the last field's direction). */
    private val order = Comparator<DocumentSnapshot> { a, b ->
        for ((field, direction) in orders) {
            val c = compare(a.get(field), b.get(field))
            if (c != 0) return@Comparator if (direction == Direction.DESCENDING) -c else c
        }
        a.reference.path.compareTo(b.reference.path).let { if (orders.lastOrNull()?.second == Direction.DESCENDING) -it else it }
    }

    private fun results(): QuerySnapshot = synchronized(db) {
        // Documents that lack an orderBy field are kept here, with null sorted first, while
        // Firestore leaves them out of the results of that query.
        db.docs.filter { (path, data) ->
            val parent = path.substringBeforeLast('/')
            (if (group) parentId(path) == source else parent == source) && filters.all { it(data) }
        }.map { QueryDocumentSnapshot(DocumentReference(db, it.key), it.value) }
            .sortedWith(order)
            .filter { after == null || order.compare(it, after) > 0 }
            .take(max)
            .let(::QuerySnapshot)
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(results())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var last: QuerySnapshot? = null
        return db.listen { results().let { if (it != last) { last = it; listener.onEvent(it, null) } } }
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, val path: String) : Query(db, path, false) {
    val id get() = path.substringAfterLast('/')

    val parent: DocumentReference? get() = if ('/' in path) DocumentReference(db, path.substringBeforeLast('/')) else null

    fun document() = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String) = DocumentReference(db, "$path/${documentPath.trim('/')}")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id get() = path.substringAfterLast('/')

    val parent get() = CollectionReference(db, path.substringBeforeLast('/'))

    fun collection(collectionPath: String) = CollectionReference(db, "$path/${collectionPath.trim('/')}")

    private fun snapshot() = synchronized(db) { DocumentSnapshot(this, db.docs[path]) }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Any): Task<Void?> = db.commit(listOf(path to Mapper.data(data)))

    fun update(field: String, value: Any?): Task<Void?> = update(mapOf(field to value))

    /** Dotted fields set nested values; a missing document fails, as on the server. */
    @Suppress("UNCHECKED_CAST")
    fun update(data: Map<String, Any?>): Task<Void?> = synchronized(db) {
        val doc = db.docs[path]?.let { Mapper.data(it) as MutableMap<String, Any?> }
            ?: return Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
        for ((field, value) in data) {
            val keys = field.split('.')
            val target = keys.dropLast(1).fold(doc) { m, k -> m.getOrPut(k) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?> }
            target[keys.last()] = Mapper.value(value)
        }
        db.commit(listOf(path to doc))
    }

    fun delete(): Task<Void?> = db.commit(listOf(path to null))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        var last: DocumentSnapshot? = null
        return db.listen { snapshot().let { if (it != last) { last = it; listener.onEvent(it, null) } } }
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val map: Map<String, Any?>?) {
    val id get() = reference.id

    val data get() = map

    fun exists() = map != null

    fun get(field: String) = valueAt(map, field)

    open fun <T> toObject(clazz: Class<T>): T? = map?.let { Mapper.toObject(it, clazz) }

    override fun equals(other: Any?) = other is DocumentSnapshot && other.reference == reference && other.map == map

    override fun hashCode() = reference.hashCode()
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, map: Map<String, Any?>) : DocumentSnapshot(reference, map) {
    override fun <T> toObject(clazz: Class<T>): T = super.toObject(clazz)!!
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty get() = documents.isEmpty()

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz) }

    override fun iterator() = documents.iterator()

    override fun equals(other: Any?) = other is QuerySnapshot && other.documents == documents

    override fun hashCode() = documents.hashCode()
}

class WriteBatch internal constructor() {
    internal val writes = mutableListOf<Pair<String, Map<String, Any?>?>>()

    fun set(documentRef: DocumentReference, data: Any) = apply { writes += documentRef.path to Mapper.data(data) }

    fun delete(documentRef: DocumentReference) = apply { writes += documentRef.path to null }
}
