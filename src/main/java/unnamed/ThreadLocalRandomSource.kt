@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Every call uses the calling thread's ThreadLocalRandom, so no state is shared between threads.
 */
class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
