/*
 * Encodes the bitmap as JPEG at quality 100 into an in-memory byte array.
 */
package app.common

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toJpegByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}
