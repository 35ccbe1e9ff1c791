package hunts

/**
 * Receives tag picks, removals, failures and dismissal.
 */
interface ResultCallback {

    fun onTagSelected(tag: String)

    fun onTagRemoved(tag: String)

    fun onError(error: Throwable)

    fun onDismiss()
}
