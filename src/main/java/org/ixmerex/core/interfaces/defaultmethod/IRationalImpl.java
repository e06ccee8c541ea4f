package org.ixmerex.core.interfaces.defaultmethod;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import org.ixmerex.core.interfaces.IRational;

/**
 * Abstract base for rationals that keeps the same JAS bridges while narrowing abs and negate to
 * IRational.
 */
public abstract class IRationalImpl extends ISignedNumberImpl implements IRational {

  /**
   * A rational's absolute value must itself be an IRational.
   */
  @Override
  public abstract IRational abs();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftDivide(MonoidElem S) {
    // The override restates the delegation at this level so it binds to this class's type.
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
   * Negation stays within the rationals; negateExpr relies on this.
   */
  @Override
  public abstract IRational negate();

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
  public Object negateExpr() {
    // Returns the covariant negate(), so the generic negation keeps the rational type.
    return negate();
  }
}
