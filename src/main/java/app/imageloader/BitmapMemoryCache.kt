/*
 * Defines a bitmap memory cache keyed by Coil keys; get returns Coil's own entry type, which the
 * suppressed visibility checks make reachable, and set also records weakness and size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.imageloader

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as MemoryCacheKey
import coil.memory.RealMemoryCache.Value as MemoryCacheEntry

interface BitmapMemoryCache {
    operator fun get(key: MemoryCacheKey) : MemoryCacheEntry?
    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, isWeakReference: Boolean, size: Int)
    fun trimMemory(level: Int)
    fun isCacheable(bitmap: Bitmap) : Boolean
}
