package ui.base

interface BackPressHandler {
    /**
     * Return true when the press was handled; false lets BaseActivity fall through to huntRouter.exit().
     */
    fun consumeBackPress(): Boolean
}
