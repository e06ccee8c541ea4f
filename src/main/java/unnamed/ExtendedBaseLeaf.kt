package unnamed

/**
 * Open leaf of ExtendedBase that adds nothing.
 */
internal open class ExtendedBaseLeaf : ExtendedBase()
