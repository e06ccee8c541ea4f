package unnamed;

import java.util.List;

/**
 * Expressions are passed as MessageException and operands, options or contexts as ASTNode, so
 * implementations take these types as ordinary arguments rather than thrown errors.
 */
public interface NodeFactory {

    EvalResult evaluateWith(MessageException expr, ASTNode object);

    List<UnitBase> findAll(String text);

    ASTNode atomOf(String token);

    EvalResult simplify(MessageException expr, ASTNode ctx);

    UnitBase symbolOf(String text);

    RenderOutput render(StringBuilder sb);

    WrappedValue wrap(ASTNode value);

    WrappedValue wrapExpr(MessageException expr);

    WrappedValue wrapWith(MessageException expr, ASTNode ctx);

    WrappedValue combine(MessageException left, ASTNode op, ASTNode right);

    EvalResult applyOption(MessageException expr, ASTNode option, boolean enable);

    NumberValue numberOf(int value);

    NumberValue numberNamed(String name, int kind);

    String describe();

    /**
     * Returns the expression type that evaluateWith, simplify, applyOption and the wrap methods
     * take.
     */
    MessageException parseExpr(String text);

    EvalResult combineWith(MessageException left, ASTNode right);

    /**
     * Takes a function name as text, with no expression or node around it.
     */
    boolean isBuiltin(String fname);
}
