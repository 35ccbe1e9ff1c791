/*
 * Checks that ViewRequestTracker stores bitmaps by tag and gives each request job a distinct id.
 */
package app.imageloader

import android.graphics.Bitmap
import kotlinx.coroutines.Job
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewRequestTrackerTest {
    private val tracker = ViewRequestTracker()

    @Test fun bitmapsStoredAndRemovedByTag() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // setBitmap returns the previous bitmap, so the first store gives null; storing null
        // returns the old bitmap and removes the entry.
        assertNull(tracker.setBitmap("a", bitmap))
        assertSame(bitmap, tracker.setBitmap("a", null))
        assertNull(tracker.bitmapCache["a"])
    }

    @Test fun eachNewRequestGetsNewId() {
        assertNotEquals(tracker.setRequestJob(Job()), tracker.setRequestJob(Job()))
    }
}
