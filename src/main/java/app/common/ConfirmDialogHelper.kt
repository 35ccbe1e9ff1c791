/*
 * Builds and shows Material confirmation dialogs with a fixed title and a message taken from a
 * string resource; createChangesLostDialog only supplies a preset message to createConfirmDialog.
 */
package app.common

import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import nodes.woopapp.R

object ConfirmDialogHelper {
    /**
     * The dialog is built and shown at once. No only dismisses it; yes dismisses, then calls
     * onConfirmed.
     */
    fun createConfirmDialog(
        context: Context,
        @StringRes messageId: Int,
        onConfirmed: () -> Unit
    ): AlertDialog {
        // The title and both button labels are the same fixed strings on every call; only the
        // message changes with messageId.
        return MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.message_are_you_sure))
            .setMessage(context.getString(messageId))
            .setNegativeButton(context.getString(R.string.button_no)) { di, _ -> di.dismiss() }
            .setPositiveButton(context.getString(R.string.button_yes)) { di, _ ->
                di.dismiss()
                // Because dismiss() comes first, the dialog is already closing when onConfirmed
                // runs.
                onConfirmed()
            }
            .show()
    }

    /**
     * Same confirm dialog with the preset changes-lost message.
     */
    fun createChangesLostDialog(context: Context, onConfirmed: () -> Unit): AlertDialog {
        return createConfirmDialog(context, R.string.message_changes_lost, onConfirmed)
    }
}
