package unnamed;

/**
 * Has no members; package-private and final, so it cannot be extended.
 */
final class EmptyHolder2 {
}
