/*
 * An empty subclass of CoroutineIntrinsics that adds no members or behavior.
 */
package unnamed

internal open class CoroutineIntrinsicsExt : CoroutineIntrinsics()
