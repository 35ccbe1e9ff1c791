package ui.base

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

// These functions are useful for views and fragments.
fun View.showSnackbarRes(@StringRes messageResId: Int) {
	// The text is resolved first from this view's resources; an unknown id throws
	// Resources.NotFoundException.
	Snackbar.make(
		this,
		resources.getString(messageResId),
		Snackbar.LENGTH_LONG
	).show()
}

fun View.showSnackbarMessage(message: String) {
	Snackbar.make(
		this,
		message,
		Snackbar.LENGTH_LONG
	).show()
}

fun Fragment.showLongToast(@StringRes messageResId: Int) {
	Toast.makeText(requireContext(), messageResId, Toast.LENGTH_LONG).show()
}

/**
 * Same as showLongToast but with LENGTH_SHORT.
 */
fun Fragment.showShortToast(@StringRes messageResId: Int) {
	Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
}
