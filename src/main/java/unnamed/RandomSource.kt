package unnamed

import kotlin.random.Random

open class RandomSource : BaseRandomSource() {

    override fun createRandom() : Random = DefaultRandom()
}
