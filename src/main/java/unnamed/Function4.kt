package unnamed

/**
 * A 4-argument function represented as a Kotlin function type.
 *
 * [P1] the type of parameter 1 of this function.
 * [P2] the type of parameter 2 of this function.
 * [P3] the type of parameter 3 of this function.
 * [P4] the type of parameter 4 of this function.
 * [R] the return type of this function.
 */
public interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R>
