/*
 * Declares an interval over doubles whose bounds are read through left and right. It offers
 * arithmetic with either a scalar or another interval, union and intersection, the logical and, or
 * and implies, and tests for emptiness and zero.
 */
package unnamed;

@ConversionMarker
public interface Interval extends Cloneable, Numeric<Interval> {
    Interval and(Interval other);

    boolean containsZero();

    Interval div(double value);

    Interval div(Interval other);

    Interval implies(Interval other);

    Interval intersection(Interval other);

    boolean isEmpty();

    boolean isNull();

    boolean isZero();

    double left();

    Interval minus(double value);

    Interval minus(Interval other);

    Interval multiply(double value);

    Interval multiply(Interval other);

    Interval or(Interval other);

    Interval plus(double value);

    Interval plus(Interval other);

    Interval pow(double value);

    Interval pow(Interval other);

    double right();

    Interval union(Interval other);
}
