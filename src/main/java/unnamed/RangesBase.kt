/*
 * Declares RangesBase, an open class with no members, which DialogBase extends.
 */
package unnamed

internal open class RangesBase
