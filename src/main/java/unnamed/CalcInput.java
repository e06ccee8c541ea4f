package unnamed;

import android.text.TextUtils;

import com.st.calculator.solver.TrigMode;

/**
 * One expression to evaluate: a live preview or the final "=", the trig mode it is
 * evaluated in, and whether it was typed on the scientific layout.
 */
public class CalcInput {
    public final String input;
    public boolean preview;
    public boolean isScientific;
    /**
     * RAD unless setTrigMode changes it; preview and isScientific start false.
     */
    public TrigMode trigMode = TrigMode.RAD;

    public CalcInput(String input) {
        this.input = input;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setTrigMode(TrigMode trigMode) {
        this.trigMode = trigMode;
    }

    public void setLayout(boolean scientific) {
        isScientific = scientific;
    }

    /**
     * Null input counts as empty, as well as "".
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(input);
    }
}
