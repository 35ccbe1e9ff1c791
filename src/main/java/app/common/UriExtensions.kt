/*
 * Adds each map entry as a query parameter and returns the same builder.
 */
package app.common

import android.net.Uri

fun Uri.Builder.appendQueryParameters(parameters: Map<String, String>): Uri.Builder = apply {
    parameters.forEach { (key, value) -> appendQueryParameter(key, value) }
}
