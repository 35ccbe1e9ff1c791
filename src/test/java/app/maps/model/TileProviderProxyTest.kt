/*
 * Checks that TileProviderProxy passes x, y and zoom to the wrapped provider in that order and
 * returns its tile, or null, unchanged.
 */
package app.maps.model

import com.google.android.gms.maps.model.Tile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TileProviderProxyTest {
    /**
     * x and y come back as the tile's size and zoom as its only byte, so a swapped argument shows
     * up as a wrong field; a zoom above 20 gives null.
     */
    private val provider = object : TileProviderStub() {
        override fun getTile(x: Int, y: Int, zoom: Int) =
            if (zoom > 20) null else Tile(x, y, byteArrayOf(zoom.toByte()))
    }

    @Test
    fun tileCrossesTheBinderInOrder() {
        val tile = TileProviderProxy(provider).getTile(3, 7, 12)!!
        assertEquals(3, tile.width)
        assertEquals(7, tile.height)
        assertArrayEquals(byteArrayOf(12), tile.data)
        assertNull(TileProviderProxy(provider).getTile(1, 1, 21))
    }
}
