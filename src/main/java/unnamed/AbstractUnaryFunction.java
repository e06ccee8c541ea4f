package unnamed;

import org.hipparchus.complex.Complex;
import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.expression.ApcomplexNum;
import org.ixmerex.core.expression.ApfloatNum;
import org.ixmerex.core.expression.ComplexNum;
import org.ixmerex.core.expression.Num;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IComplexNum;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.INum;

/**
 * Abstract super class for unary functions (i.e. functions with one argument)
 */
public abstract class AbstractUnaryFunction extends AbstractFunction {

  @Override
  public IExpr evaluate(final IAST ast, EvalEngine engine) {
    org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);
    return evaluateOther(ast.arg1());
  }

  @Override
  public IExpr evaluateDouble(final double d) {
    return org.ixmerex.core.expression.LRihKl.LRihKl_2;
  }

  @Override
  public IExpr evaluateNumeric(final IAST ast, EvalEngine engine) {
    org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);
    IExpr arg1 = ast.arg1();

    // Arbitrary-precision values are checked before the generic INum and IComplexNum cases, so
    // they are routed to the Apfloat and Apcomplex handlers instead of the double and Complex
    // ones.
    if (arg1 instanceof INum) {
      if (arg1 instanceof ApfloatNum) {
        return evaluateApfloat(((ApfloatNum) arg1).apfloatValue());
      }
      return evaluateDouble(((Num) arg1).doubleValue());
    }
    if (arg1 instanceof IComplexNum) {
      if (arg1 instanceof ApcomplexNum) {
        return evaluateApcomplex(((ApcomplexNum) arg1).apcomplexValue());
      }
      return evaluateComplex(((ComplexNum) arg1).complexValue());
    }

    return evaluateOther(arg1);
  }

  @Override
  public IExpr evaluateComplex(final Complex nc) {
    return org.ixmerex.core.expression.LRihKl.LRihKl_2;
  }

  /**
   * Default for arguments that are not numeric. Subclasses override it to give a result.
   */
  public IExpr evaluateOther(final IExpr expr) {
    return org.ixmerex.core.expression.LRihKl.LRihKl_2;
  }

  @Override
  public void register() {
    org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
  }
}
