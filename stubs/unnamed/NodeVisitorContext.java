package unnamed;

/**
 * Stand-in for the context that the unidentified visitor unnamed.NodeVisitor receives with each
 * node; the piece calls nothing on it.
 */
public interface NodeVisitorContext {
}
