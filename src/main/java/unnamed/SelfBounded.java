/*
 * Annotated interface that extends Numeric parameterised with itself and adds no members.
 */
package unnamed;

@ConversionMarker
public interface SelfBounded extends Numeric<SelfBounded> {
}
