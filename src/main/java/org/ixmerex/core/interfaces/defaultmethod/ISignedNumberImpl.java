package org.ixmerex.core.interfaces.defaultmethod;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.expression.LRihKl;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.INumber;
import org.ixmerex.core.interfaces.ISignedNumber;

/**
 * Abstract base for real-valued numbers, for which several complex operations are identities.
 */
public abstract class ISignedNumberImpl extends INumberImpl implements ISignedNumber {

  @Override
  public IExpr complexArg() {
    // Only the sign decides the result, so zero takes the same branch as positive values.
    if (sign() < 0) {
      return LRihKl.EpNZEl;
    }
    return LRihKl.fpnCls;
  }

  @Override
  public abstract ISignedNumber abs();

  @Override
  public INumber conjugate() {
    // A signed number has no imaginary part, so its conjugate is the number itself.
    return this;
  }

  /**
   * Subclasses must return a signed number; how zero is handled is up to them.
   */
  @Override
  public abstract ISignedNumber inverse();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftDivide(MonoidElem S) {
    // Delegates to the JAS companion with this object as receiver, like the other bridges below.
    return MonoidElem$.leftDivide(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public RingElem leftGcd(RingElem S) {
    return RingElem$.leftGcd(this, S);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftRemainder(MonoidElem S) {
    return MonoidElem$.leftRemainder(this, S);
  }

  @Override
  public IExpr lower() {
    // A single real number is its own lower bound; upper() returns the same value.
    return this;
  }

  /**
   * negate and opposite are both narrowed to ISignedNumber, so a sign flip stays real.
   */
  @Override
  public abstract ISignedNumber negate();

  @Override
  public abstract ISignedNumber opposite();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem[] quotientRemainder(MonoidElem S) {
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

  @Override
  public IExpr upper() {
    // Mirrors lower(), so both bounds are the same object.
    return this;
  }

  @Override
  public Object negateExpr() {
    // Returns the covariant negate(), so the result stays an ISignedNumber.
    return negate();
  }
}
