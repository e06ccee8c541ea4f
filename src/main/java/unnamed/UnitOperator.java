/*
 * Unit whose convertTo parses its own symbol through ctx and wraps the given node with the result.
 */
package unnamed;

public class UnitOperator extends UnitBase {
    public UnitOperator(String name, String symbol, int id) {
        super(name, symbol, id);
    }

    public ASTNode convertTo(NodeFactory ctx, ASTNode error) {
        return ctx.wrapWith(ctx.parseExpr(this.getSymbol()), error);
    }
}
