package unnamed

/**
 * Open subclass of ComparisonUtils without added members.
 */
internal open class ExtendedBase : ComparisonUtils()
