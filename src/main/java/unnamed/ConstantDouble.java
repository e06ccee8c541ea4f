/*
 * Node holding a double value2 that equals compares with ==, hashCode hashes through
 * MathUtils.hash and toString prints with Double.toString; the super call passes null.
 */
package unnamed;

public final class ConstantDouble extends ASTNode {
    private double value2;

    public double getValue2() {
        return value2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ConstantDouble) {
            ConstantDouble constantDouble = (ConstantDouble) object;
            // Under ==, 0.0 equals -0.0, and NaN equals nothing but itself through the identity
            // check.
            return value2 == constantDouble.value2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return org.matheclipse.parser.client.math.MathUtils.hash(value2);
    }

    @Override
    public String toString() {
        return Double.toString(value2);
    }

    protected ConstantDouble() {
        super(null);
    }
}
