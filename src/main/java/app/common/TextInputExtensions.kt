/*
 * Wires a Material TextInputLayout to its edit text: text changes reach a callback, typing clears
 * any error, and showError sets and shows one.
 */
package app.common

import android.text.Editable
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.base.EmptyTextWatcher

fun TextInputLayout.bindTextWatcher(editText: TextInputEditText, maxLength: Int? = null,
                                    afterTextChanged: (String) -> Unit) {
	// Only a non-null maxLength overrides the counter limit; null leaves the layout's own setting.
	maxLength?.let {
		counterMaxLength = maxLength
	}
	editText.addTextChangedListener(object : EmptyTextWatcher() {
		override fun afterTextChanged(s: Editable) {
			afterTextChanged(s.toString())
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			isErrorEnabled = false
		}
	})
}

fun TextInputLayout.showError(@StringRes messageRes: Int) {
	error = context.getString(messageRes)
	isErrorEnabled = true
}
