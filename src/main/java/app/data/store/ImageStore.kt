package app.data.store

import android.content.Context
import d2.j_2
import s1.a_2

class ImageStore(
    private val context: Context,
) {
    /**
     * Issues one request per URL, in list order; an empty list does nothing.
     */
    suspend fun downloadImages(urls: List<String>) {
        urls.forEach {
            val imageLoader = a_2.a(context)
            val request = j_2.a_2(context).e(it).b()
            imageLoader.a(request)
        }
    }
}
