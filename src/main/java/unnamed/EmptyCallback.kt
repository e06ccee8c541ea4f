package unnamed

/**
 * Callback that does nothing, for callers that must pass one.
 */
class EmptyCallback internal constructor() : CallbackHolder.Callback {
    override fun onCallback() {}
}
