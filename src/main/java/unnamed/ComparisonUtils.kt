package unnamed

internal object ComparisonUtils {

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int =
        when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<T>).compareTo(b as T)
        }

}
