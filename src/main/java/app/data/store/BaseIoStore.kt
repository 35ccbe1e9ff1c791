package app.data.store

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class BaseIoStore(context: Context, suffix: String) {
    @JvmField
    val storeDir = File("${context.filesDir.absolutePath}/$suffix")

    /**
     * Files are keyed only by the name guessed from the URL, so URLs yielding the same name share
     * one cached file and only the first is fetched.
     */
    suspend fun downloadIfNeed(url: String): Uri {
        val file = localFile(url)
        val fileUri = Uri.fromFile(file)

        if (file.exists()) return fileUri

        withContext(Dispatchers.IO) {
            // Blocking network and disk work runs on the IO dispatcher; both streams close even if
            // the copy throws, and a partly written file is removed so the next call fetches again.
            try {
                FirebasePerfUrlConnection.openStream(URL(url)).use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Throwable) {
                file.delete()
                throw e
            }
        }
        return fileUri
    }

    /**
     * Downloads run one after another, and the first failure stops the rest.
     */
    suspend fun downloadAllIfNeeded(urls: List<String>) =
        urls.forEach { url -> downloadIfNeed(url) }

    fun localFile(url: String) =
        File(storeDir, fileNameFrom(url))

    fun fileNameFrom(url: String) = URLUtil.guessFileName(url, null, null)

    init {
        if (!storeDir.exists()) {
            storeDir.mkdir()
        }
    }
}
