package ui.base

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

// These functions are useful for views and fragments.
fun showSnackbarRes(rootView: View, @StringRes messageResId: Int) {
	// The text is resolved first from rootView's resources; an unknown id throws
	// Resources.NotFoundException.
	Snackbar.make(
		rootView,
		rootView.resources.getString(messageResId),
		Snackbar.LENGTH_LONG
	).show()
}

fun showSnackbarMessage(rootView: View, message: String) {
	Snackbar.make(
		rootView,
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
