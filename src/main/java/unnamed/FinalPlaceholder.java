package unnamed;

/**
 * Adds nothing to IntRanges; it exists only as a final subtype.
 */
public final class FinalPlaceholder extends IntRanges {
}
