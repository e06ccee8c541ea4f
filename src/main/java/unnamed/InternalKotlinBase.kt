package unnamed

/**
 * Open subclass of the internal base type, adding no members.
 */
open class InternalKotlinBase : kotlin.internal.gIbQAK()
