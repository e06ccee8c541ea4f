package unnamed;

/**
 * Stand-in for a Symja parser node type (org.matheclipse.parser.client.ast) that
 * unnamed.NodeFactory's factory methods return: the node that a combining or evaluating call builds.
 */
public abstract class EvalResult extends ASTNode {
    protected EvalResult(String value) {
        super(value);
    }
}
