/*
 * Parses the rule's definition text through the factory and wraps the resulting expression around
 * the given argument.
 */
package unnamed;

public class ConversionRule extends UnitBase {
    public ConversionRule(final String name, final String text, final int number) {
        super(name, text, number);
    }
    
    public ASTNode resolve(final NodeFactory factory, final ASTNode argument) {
        return factory.wrapWith(factory.parseExpr(this.getDefinition()), argument);
    }
}
