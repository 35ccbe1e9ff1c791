/*
 * Turns an AppError into a user-facing message taken from string resources.
 */
package ui.base

import android.content.Context
import app.result.AppError
import nodes.woopapp.R

/**
 * Each listed subtype resolves to one fixed string through getString; GeneralError and any subtype
 * not listed both yield the generic something-went-wrong message, so a new AppError subtype needs
 * no change here to compile.
 */
fun Context.toErrorMessage(error: AppError): String = when (error) {
    is AppError.GeneralError -> {
        getString(R.string.message_something_went_wrong)
    }
    is AppError.ConnectionFailure -> {
        getString(R.string.message_user_already_exists)
    }
    is AppError.RequestTimeout -> {
        getString(R.string.message_weak_password)
    }
    is AppError.ServerError -> {
        getString(R.string.message_user_not_found)
    }
    is AppError.Unauthorized -> {
        getString(R.string.message_password_invalid)
    }
    is AppError.ParseError -> {
        getString(R.string.message_select_image)
    }
    is AppError.Gone -> {
        getString(R.string.message_treasures_empty)
    }
    is AppError.NotSupported -> {
        getString(R.string.message_incorect_pin)
    }
    is AppError.Maintenance -> {
        getString(R.string.message_wrong_pin)
    }
    else -> getString(R.string.message_something_went_wrong)
}
