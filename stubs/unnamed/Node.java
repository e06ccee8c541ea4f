package unnamed;

/**
 * Stand-in for the node type that the unidentified visitor unnamed.NodeVisitor is applied to; the
 * piece calls nothing on it.
 */
public interface Node {
}
