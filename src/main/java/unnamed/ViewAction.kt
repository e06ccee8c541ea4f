package unnamed

/**
 * A 1-argument function represented as a Kotlin function type.
 *
 * [P1] the type of parameter 1 of this function.
 * [R] the return type of this function.
 */
public fun interface ViewAction<in P1, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1): R
}
