/*
 * A function type with three contravariant parameters and a covariant result that declares no
 * invoke.
 */
package unnamed

interface ThreeArgFunction<in P1, in P2, in P3, out R> : Function<R>
