package unnamed;

/**
 * Stand-in for a Symja parser node type (org.matheclipse.parser.client.ast) that
 * unnamed.NodeFactory's factory methods return: an integer node.
 */
public abstract class NumberValue extends ASTNode {
    protected NumberValue(String value) {
        super(value);
    }
}
