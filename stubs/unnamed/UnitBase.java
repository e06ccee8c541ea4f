package unnamed;

/**
 * Stand-in for the Symja parser's operator base (org.matheclipse.parser.client.operator), as
 * unnamed.ConversionRule and unnamed.UnitOperator call it: built from the operator's name, the
 * text of the function it stands for (read back as getDefinition or getSymbol) and its
 * precedence.
 */
public abstract class UnitBase {
    private final String definition;

    /**
     * Ignores name and precedence, unlike Symja.
     */
    protected UnitBase(String name, String definition, int precedence) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    public String getSymbol() {
        return getDefinition();
    }
}
