package unnamed;

/**
 * Stand-in for a Symja parser node type (org.matheclipse.parser.client.ast) that
 * unnamed.NodeFactory's factory methods return: a string node.
 */
public abstract class RenderOutput extends ASTNode {
    protected RenderOutput(String value) {
        super(value);
    }
}
