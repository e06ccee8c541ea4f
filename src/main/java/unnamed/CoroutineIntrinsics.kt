/*
 * Exposes the COROUTINE_SUSPENDED marker through a companion accessor that Java code can call
 * statically.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal open class CoroutineIntrinsics {
    companion object {
        @JvmStatic
        inline fun getCOROUTINE_SUSPENDED(): Any = COROUTINE_SUSPENDED
    }
}
