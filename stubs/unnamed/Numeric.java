package unnamed;

/**
 * Stand-in for Lab4Math's numeric type (de.lab4inf.math) that unnamed.Interval, Rational and
 * SelfBounded extend: a value of type T readable as a double.
 */
public interface Numeric<T> {
    double doubleValue();
}
