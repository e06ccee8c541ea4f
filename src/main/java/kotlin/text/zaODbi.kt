package kotlin.text

import unnamed.Function2

internal class zaODbi(
    internal val input: CharSequence,
    internal val startIndex: Int,
    internal val limit: Int,
    internal val getNextMatch: Function2<CharSequence, Int, Pair<Int, Int>?>
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = MzJkpD(this)
}
