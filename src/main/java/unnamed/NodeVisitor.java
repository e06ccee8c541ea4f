/*
 * Callback applied to one Node together with its NodeVisitorContext.
 */
package unnamed;

public interface NodeVisitor {
    public void visit(Node node, NodeVisitorContext ctx);
}
