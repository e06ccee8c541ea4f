/*
 * An empty marker interface, annotated with ConversionMarker, for conversion types.
 */
package unnamed;

@ConversionMarker
public interface UnitConversion {
}
