package unnamed;

/**
 * Key with a name and a negation flag.
 * <p>
 * Two keys are equal when their names (via {@link String#equals(Object)}) and their flags are equal.
 */
public final class NamedKey extends SignedName {
    public NamedKey(String name) {
        super(name);
    }
    @Override
    public boolean equals(Object obj) {
        // Only another NamedKey can be equal. Keys of other SignedName types never match,
        // even with the same name and flag.
        return this == obj || obj instanceof NamedKey && name.equals(((NamedKey) obj).name) && this.negated == ((NamedKey) obj).negated;
    }
    @Override
    public int hashCode() {
        return super.hashCode() * 43;
    }
}
