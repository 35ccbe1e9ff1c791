// Stand-in for Cloud Storage: the objects are files under the app's files folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.io.File

class FirebaseStorage private constructor() {
    val reference get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(val path: String) {
    private val context get() = FirebaseApp.getInstance().applicationContext

    private val file get() = File(context.filesDir, "firebase-storage/$path")

    fun child(pathString: String) = StorageReference("$path/$pathString".trim('/'))

    fun listAll(): Task<ListResult> =
        Tasks.forResult(ListResult(file.listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }.map { child(it.name) }))

    /**
     * Gives a file URI of the local copy, while Cloud Storage gives an https download URL.
     */
    val downloadUrl: Task<Uri>
        get() = file.let { if (it.isFile) Tasks.forResult(Uri.fromFile(it)) else Tasks.forException(FirebaseException("Object does not exist at location: $path")) }

    fun putBytes(bytes: ByteArray): Task<Void?> = write { it.writeBytes(bytes) }

    fun putFile(uri: Uri): Task<Void?> = write { file ->
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    private fun write(body: (File) -> Unit): Task<Void?> = try {
        file.also { it.parentFile?.mkdirs() }.let(body)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class ListResult internal constructor(val items: List<StorageReference>)
