package unnamed;

public abstract class ErrorBase {
    protected final String value;

    protected ErrorBase(String value) {
        this.value = value;
    }

    /**
     * Equality and hash come only from value, so different subclasses with equal values compare
     * equal. A null value makes both throw.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o instanceof ErrorBase) {
            return this.value.equals(((ErrorBase)o).value);
        } else {
            return false;
        }
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }
}
