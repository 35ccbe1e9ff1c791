/*
 * Returns the text after a file name's last dot, or "" without one.
 */
package app.util.io

import java.io.File

fun File.getExtension() = name.substringAfterLast('.', "")
