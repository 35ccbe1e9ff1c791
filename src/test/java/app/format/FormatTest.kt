/*
 * Checks distance, duration and guest-label formatting against the app's real resources under
 * Robolectric.
 */
package app.format

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormatTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun distanceDurationAndGuestLabel() {
        assertEquals("999 m", formatDistance(999, resources))
        // Commas become dots, so the check holds whatever the locale's decimal separator; 1530 m
        // shows as 1.5 km with one decimal.
        assertEquals("1.5 km", formatDistance(1530, resources).replace(',', '.'))
        // Minutes are rounded, not truncated: 90 s gives 2m, and 3599 s gives 60m rather than
        // switching to hours.
        assertEquals(listOf("59s", "2m", "60m", "2h", "1d"), listOf(59L, 90L, 3599L, 7200L, 86400L).map(::formatDuration))
        assertEquals("Bo (guest)", "Bo".appendGuestLabel(true, resources))
        assertEquals("Bo", "Bo".appendGuestLabel(false, resources))
    }
}
