package unnamed;

/**
 * The constructor form of com.st.calculator.solver.ExpressionValidator, which does the check.
 */
public class ExpressionValidator {
    private final String expression;

    public ExpressionValidator(String expression) {
        this.expression = expression;
    }

    /**
     * The check runs against the expression given at construction, with no other state.
     */
    public void validate() {
        com.st.calculator.solver.ExpressionValidator.validate(expression);
    }
}
