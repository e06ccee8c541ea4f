package unnamed;

import org.ixmerex.core.interfaces.IAST;

/**
 * A mechanism by which a delegate can format a part of a LaTeX string.
 */
public interface DelegateAware {

    public void initialize(final FormatContext formatContext);

    /**
     * Writes the LaTeX for list into buf and returns a success flag.
     */
    public boolean format(final StringBuilder buf, final IAST list, final int precedence);
}
