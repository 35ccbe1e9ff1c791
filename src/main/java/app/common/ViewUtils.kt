package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * The cast throws ClassCastException unless the layout params are MarginLayoutParams. The left,
 * right and bottom margins are reset to zero.
 */
fun View.addStatusBarMarginTopToView() {
    setOnApplyWindowInsetsListener { _, insets ->
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, insets.systemWindowInsetTop, 0, 0)
        // Assigning layoutParams to itself requests a new layout, so the changed margin takes
        // effect.
        layoutParams = layoutParams
        insets
    }
}

fun View.addStatusBarPaddingTopToView() {
    setOnApplyWindowInsetsListener { _, insets ->
        setPadding(0, insets.systemWindowInsetTop, 0, 0)
        insets
    }
}

fun View.measureSize(): Pair<Int, Int> {
    // UNSPECIFIED lets the view report its natural size, whatever its parent's constraints.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return Pair(measuredWidth, measuredHeight)
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) show() else invisible()
}

fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so nothing happens.
    currentFocus?.let {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
