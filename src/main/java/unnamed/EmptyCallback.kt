package unnamed

/**
 * Callback that does nothing, for callers that must pass one.
 */
class EmptyCallback internal constructor() : ActionHost.Listener {
    override fun onConfirm() {}
}
