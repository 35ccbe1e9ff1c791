/*
 * Wraps the system content chooser as an activity-result contract: the caller passes the accepted
 * media types and receives the chosen content Uri, or null.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import nodes.woopapp.domain.model.MediaType

class MediaPickerContract : ActivityResultContract<List<MediaType>, Uri?>() {

    override fun createIntent(context: Context, input: List<MediaType>): Intent {
        // The types are sent both as the EXTRA_MIME_TYPES array and as one comma-joined type
        // string, e.g. two types give "a,b" from their mimeType values.
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, input.map { it.mimeType }.toTypedArray())
            .setType(input.joinToString(separator = ",", transform = { it.mimeType }))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A non-OK result code yields null even when the intent carries data.
        return intent?.data.takeIf { resultCode == Activity.RESULT_OK }
    }

    /**
     * Returning null means every launch opens the chooser.
     */
    override fun getSynchronousResult(
        context: Context,
        input: List<MediaType>
    ): ActivityResultContract.SynchronousResult<Uri?>? = null
}
