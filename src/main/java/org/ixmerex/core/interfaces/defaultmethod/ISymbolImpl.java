package org.ixmerex.core.interfaces.defaultmethod;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.expression.LRihKl;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

import unnamed.PdqUyK;

/**
 * Abstract base for symbols that supplies the JAS monoid and ring bridges and a fixed result for
 * constant mapping.
 */
public abstract class ISymbolImpl extends IExprImpl implements ISymbol {

  @Override
  public IExpr mapConstantDouble(PdqUyK<IExpr> map) {
    // The map is never called; a symbol always yields the same fixed constant here.
    return LRihKl.LRihKl_2;
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftDivide(MonoidElem S) {
    // Passes this symbol as the receiver to the JAS companion helper.
    return MonoidElem$.leftDivide(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public RingElem leftGcd(RingElem S) {
    // The gcd bridges, like the division ones, pass S on unchanged.
    return RingElem$.leftGcd(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftRemainder(MonoidElem S) {
    return MonoidElem$.leftRemainder(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem[] quotientRemainder(MonoidElem S) {
    // The returned array is whatever the JAS helper builds for this symbol and S.
    return MonoidElem$.quotientRemainder(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem rightDivide(MonoidElem S) {
    return MonoidElem$.rightDivide(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public RingElem rightGcd(RingElem S) {
    return RingElem$.rightGcd(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem rightRemainder(MonoidElem S) {
    return MonoidElem$.rightRemainder(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem[] twosidedDivide(MonoidElem S) {
    return MonoidElem$.twosidedDivide(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem twosidedRemainder(MonoidElem S) {
    return MonoidElem$.twosidedRemainder(this, S);
  }
}
