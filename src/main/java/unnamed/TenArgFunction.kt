package unnamed

/**
 * A 10-argument function represented as a Kotlin function type.
 *
 * [P1] the type of parameter 1 of this function.
 * [P2] the type of parameter 2 of this function.
 * [P3] the type of parameter 3 of this function.
 * [P4] the type of parameter 4 of this function.
 * [P5] the type of parameter 5 of this function.
 * [P6] the type of parameter 6 of this function.
 * [P7] the type of parameter 7 of this function.
 * [P8] the type of parameter 8 of this function.
 * [P9] the type of parameter 9 of this function.
 * [P10] the type of parameter 10 of this function.
 * [R] the return type of this function.
 */
public interface TenArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, out R> : Function<R>
