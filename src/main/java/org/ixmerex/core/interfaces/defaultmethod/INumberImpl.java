package org.ixmerex.core.interfaces.defaultmethod;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.INumber;
import org.ixmerex.core.interfaces.ISignedNumber;

/**
 * Abstract base for numbers that routes the JAS monoid and ring defaults through the companion
 * classes with this object as receiver.
 */
public abstract class INumberImpl extends IExprImpl implements INumber {

  /** {@inheritDoc} */
  @Override
  @Deprecated
  public IExpr eabs() {
    // Kept only as a deprecated alias; it gives exactly the same result as abs().
    return abs();
  }

  /**
   * Narrowed to INumber, so conjugating a number never leaves the number hierarchy.
   */
  @Override
  public abstract INumber conjugate();

  /**
   * The imaginary part must be a signed number; re() follows the same rule.
   */
  @Override
  public abstract ISignedNumber im();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftDivide(MonoidElem S) {
    // Each bridge like this one passes this object as the left operand and S unchanged to the JAS
    // helper.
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

  /**
   * Narrowed to INumber, so subclasses must return a number here and may not return an arbitrary
   * expression.
   */
  @Override
  public abstract INumber opposite();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem[] quotientRemainder(MonoidElem S) {
    return MonoidElem$.quotientRemainder(this, S);
  }

  @Override
  public abstract ISignedNumber re();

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
