/*
 * A Numeric over itself that exposes numerator and divider as BigInteger and its value as a
 * double.
 */
package unnamed;

import java.math.BigInteger;

@ConversionMarker
public interface Rational extends Numeric<Rational> {

    public BigInteger numerator();

    public BigInteger divider();

    @Override
    public double doubleValue();
}
