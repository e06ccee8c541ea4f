package unnamed;

/**
 * Stand-in for a Symja parser node type (org.matheclipse.parser.client.ast) that
 * unnamed.NodeFactory's factory methods return: a function node.
 */
public abstract class WrappedValue extends ASTNode {
    protected WrappedValue(String value) {
        super(value);
    }
}
