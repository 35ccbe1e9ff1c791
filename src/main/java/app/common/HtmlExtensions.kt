/*
 * String helpers: legacy-mode HTML parsing into styled text, and an empty-string factory.
 */
package app.common

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toSpanned(): Spanned {
  return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun String.Companion.toEmptyString(): String {
  return ""
}
