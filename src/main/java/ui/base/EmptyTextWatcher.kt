/*
 * Subclasses get a no-op onTextChanged but must implement the other TextWatcher callbacks.
 */
package ui.base

import android.text.TextWatcher

abstract class EmptyTextWatcher : TextWatcher {
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		// no-op
	}
}
