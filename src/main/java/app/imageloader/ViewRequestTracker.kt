@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.imageloader

import android.graphics.Bitmap
import android.view.View
import coil.memory.ViewTargetRequestDelegate
import coil.request.ImageResult
import coil.util.isMainThread
import kotlinx.coroutines.Job
import androidx.collection.SimpleArrayMap
import java.util.UUID

/**
 * Holds the request state of a view: its delegate, request id, jobs and bitmaps.
 */
class ViewRequestTracker : View.OnAttachStateChangeListener {
    val bitmapCache = SimpleArrayMap<Any, Bitmap>()

    @Volatile var requestId: UUID? = null

    private var delegate: ViewTargetRequestDelegate? = null
    @Volatile private var requestJob: Job? = null
    @Volatile private var restartJob: Job? = null
    /**
     * Set by an attach-triggered restart, so the next setDelegate keeps the pending restart job
     * and the next request id is reused.
     */
    private var isRestarting = false
    /**
     * Starts true so the first attach after a new delegate does not restart the request. A detach
     * clears it.
     */
    private var ignoreNextAttach = true

    @Volatile var lastResult: ImageResult.Metadata? = null

    /**
     * @return [requestId] if it exists while [isRestarting] is true, otherwise a new request id [UUID].
     */
    private fun getOrCreateRequestId(): UUID {
        val requestId = requestId
        return when {
            // A restarted request keeps its current id.
            requestId != null && isRestarting && isMainThread() -> requestId

            // Create a new id.
            else -> UUID.randomUUID()
        }
    }

    /**
     * Stores [bitmap] under [tag], or removes the entry for [tag] when [bitmap] is null.
     * @return the bitmap previously stored under [tag], or null if there was none
     */
    fun setBitmap(tag: Any, bitmap: Bitmap?): Bitmap? = if (bitmap != null) {
        bitmapCache.put(tag, bitmap)
    } else {
        bitmapCache.remove(tag)
    }

    /**
     * Set the delegate for the current request associated with this view.
     */
    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        // After a restart only the flag is cleared; otherwise any pending restart job is cancelled.
        if (isRestarting) isRestarting = false else restartJob?.cancel().also { restartJob = null }

        // Dispose the previous delegate before replacing it.
        this.delegate?.dispose()
        this.delegate = delegate

        // The next attach event is ignored.
        ignoreNextAttach = true
    }

    /**
     * Set the job of the current request associated with this view.
     */
    fun setRequestJob(job: Job): UUID {
        // The id is resolved before requestId is overwritten, because a restart reuses the
        // previous id.
        val requestId = getOrCreateRequestId()
        this.requestId = requestId
        requestJob = job
        return requestId
    }

    /**
     * Set the last result handled by this tracker.
     */
    fun setResult(result: ImageResult.Metadata) {
        lastResult = result
    }

    override fun onViewAttachedToWindow(v: View) {
        if (ignoreNextAttach) {
            ignoreNextAttach = false
            return
        }

        // Restart the current request now that the view is attached again.
        delegate?.apply {
            // Set first so that getOrCreateRequestId reuses the id and setDelegate skips
            // cancelling restartJob.
            isRestarting = true
            restart()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // After a detach, the next attach is a real reattach and must restart the request, not be
        // skipped.
        ignoreNextAttach = false
        delegate?.dispose()
    }
}
