/*
 * Declares the four arithmetic operations and field access for an element type T bound to
 * Hipparchus FieldElement; only divide may also throw MathRuntimeException.
 */
package unnamed;

import org.hipparchus.Field;
import org.hipparchus.FieldElement;
import org.hipparchus.exception.MathRuntimeException;
import org.hipparchus.exception.NullArgumentException;

public interface ArithmeticElement<T extends FieldElement<T>> {
    T add(T b) throws NullArgumentException;

    T divide(T b) throws NullArgumentException, MathRuntimeException;

    Field<T> getField();

    T multiply(T b) throws NullArgumentException;

    T subtract(T b) throws NullArgumentException;
}
