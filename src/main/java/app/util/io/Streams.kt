/*
 * Copies an input stream into an output stream through one reused buffer and returns the number of
 * bytes written.
 */
package app.util.io

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = ByteArray(bufferSize)
    var copied = 0L
    var read = read(buffer)
    // read returns -1 at end of stream, which ends the loop.
    while (read >= 0) {
        out.write(buffer, 0, read)
        copied += read
        read = read(buffer)
    }
    return copied
}
