/*
 * Declares DialogBase, an open subclass of RangesBase that adds no members.
 */
package unnamed

internal open class DialogBase : RangesBase()
