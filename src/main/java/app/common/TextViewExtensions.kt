/*
 * Applies a text style through the context-taking call below API 23 and the single-argument call
 * from API 23 on.
 */
package app.common

import android.os.Build
import android.widget.TextView
import androidx.annotation.StyleRes

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
	if (Build.VERSION.SDK_INT < 23) {
		setTextAppearance(context, resId)
	} else {
		setTextAppearance(resId)
	}
}
