package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Lab4Math marker annotation (de.lab4inf.math) that its types carry
 * (unnamed.EngineFactoryBase, Interval, Rational, SelfBounded, UnitConversion).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ConversionMarker {
}
