package unnamed

/**
 * Function type with no parameters that callers invoke directly.
 */
interface NoArgFunction<out R> : Function<R> {
    /**
     * Invokes the function with no arguments
     */
    operator fun invoke(): R
}
