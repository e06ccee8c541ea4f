package unnamed;

import java.util.List;

/**
 * Expressions are passed as MessageException and operands, options or contexts as ErrorBase, so
 * implementations take these types as ordinary arguments rather than thrown errors.
 */
public interface NodeFactory {

    EvalResult evaluateWith(MessageException expr, ErrorBase object);

    List<UnitBase> findAll(String text);

    ErrorBase atomOf(String token);

    EvalResult simplify(MessageException expr, ErrorBase ctx);

    UnitBase symbolOf(String text);

    RenderOutput render(StringBuilder sb);

    WrappedValue wrap(ErrorBase value);

    WrappedValue wrapExpr(MessageException expr);

    WrappedValue wrapWith(MessageException expr, ErrorBase ctx);

    WrappedValue combine(MessageException left, ErrorBase op, ErrorBase right);

    EvalResult applyOption(MessageException expr, ErrorBase option, boolean enable);

    NumberValue numberOf(int value);

    NumberValue numberNamed(String name, int kind);

    String describe();

    MessageException parseExpr(String text);

    EvalResult combineWith(MessageException left, ErrorBase right);

    boolean isBuiltin(String fname);
}
