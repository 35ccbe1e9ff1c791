package app.imageloader

import android.graphics.Bitmap

/**
 * Lookups return null when the key has no entry.
 */
interface BitmapMemoryCache {
    operator fun get(key: MemoryCacheKey) : MemoryCacheEntry?
    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, isWeakReference: Boolean, size: Int)
    fun trimMemory(level: Int)
    fun isCacheable(bitmap: Bitmap) : Boolean
}
