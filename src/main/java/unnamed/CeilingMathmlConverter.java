package unnamed;

import org.ixmerex.core.interfaces.IAST;

public class CeilingMathmlConverter extends AbstractMathMLConverter {
    @Override
    public boolean convert(StringBuilder buf, IAST list, int precedence) {
        // The size counts the head, so 2 means exactly one argument; otherwise nothing is written.
        if(list.size() != 2) {
            return false;
        } else {
            // The argument is wrapped in ceiling brackets inside one mrow.
            this.delegate.tagStart(buf, "mrow");
            this.delegate.tag(buf, "mo", "&#x2308;");
            this.delegate.convert(buf, list.arg1(), 0);
            this.delegate.tag(buf, "mo", "&#x2309;");
            this.delegate.tagEnd(buf, "mrow");
            return true;
        }
    }
}
