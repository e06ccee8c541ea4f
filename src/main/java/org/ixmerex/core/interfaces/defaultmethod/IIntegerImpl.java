package org.ixmerex.core.interfaces.defaultmethod;

import edu.jas.structure.MonoidElem;
import edu.jas.structure.MonoidElem$;
import edu.jas.structure.RingElem;
import edu.jas.structure.RingElem$;

import java.math.BigInteger;

import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.IInteger;

/**
 * Abstract base for integers that pins the JAS ring and monoid defaults to this level, so integer
 * subclasses get them without writing the bridges themselves.
 */
public abstract class IIntegerImpl extends IRationalImpl implements IInteger {

  /**
   * Narrows the return type to IInteger, so the absolute value of an integer stays an integer
   * without a cast.
   */
  @Override
  public abstract IInteger abs();

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public MonoidElem leftDivide(MonoidElem S) {
    // Hands the interface default to the JAS companion class, passing this object as the receiver.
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
   * Must return an IInteger, because multiply(int) below hands back exactly this result.
   */
  @Override
  public abstract IInteger multiplyInteger(int i);

  @Override
  public abstract IInteger negate();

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

  /**
   * Implementations may throw ArithmeticException for exponents they cannot handle.
   */
  @Override
  public abstract IInteger pow(long l) throws ArithmeticException;

  @Override
  public abstract BigInteger toBigNumerator();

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
  public IExpr multiply(int arg) {
    // An int factor is routed through multiplyInteger, so an integer times an int yields an
    // IInteger.
    return multiplyInteger(arg);
  }

  @Override
  public Object negateExpr() {
    // Hands back the covariant negate(), so the result keeps the integer type.
    return negate();
  }
}
