/*
 * Syntax tree node base whose identity is only its name: equality, hash and printed form all use
 * it.
 */
package unnamed;

public abstract class ASTNode {
    protected final String name;

    protected ASTNode(String value) {
        this.name = value;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Any subclass counts, so nodes of different kinds that share a name are equal.
        if(o instanceof ASTNode) {
            return this.name.equals(((ASTNode)o).name);
        } else {
            return false;
        }
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
