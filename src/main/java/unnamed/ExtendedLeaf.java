package unnamed;

/**
 * A concrete form of ExtendedBaseLeaf that cannot be extended and adds no members.
 */
public final class ExtendedLeaf extends ExtendedBaseLeaf {
}
