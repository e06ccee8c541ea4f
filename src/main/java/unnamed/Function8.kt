package unnamed

/**
 * An 8-argument function represented as a Kotlin function type.
 *
 * [P1] the type of parameter 1 of this function.
 * [P2] the type of parameter 2 of this function.
 * [P3] the type of parameter 3 of this function.
 * [P4] the type of parameter 4 of this function.
 * [P5] the type of parameter 5 of this function.
 * [P6] the type of parameter 6 of this function.
 * [P7] the type of parameter 7 of this function.
 * [P8] the type of parameter 8 of this function.
 * [R] the return type of this function.
 */
public interface Function8<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>
