/*
 * Editable text buffer for the equation input that rewrites each single edit before applying it.
 * Operators are first mapped to display symbols. A single character is then checked for a repeated
 * decimal point, a doubled minus, runs of separators, and a digit after x, y or a superscript. A
 * longer insert only gets a prefix after a superscript. The replacing flag sends the inner
 * super.replace calls through the base class unchanged, and the nested factory makes a text view
 * hold its text in this class.
 */
package com.st.calculator.main.equation;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import unnamed.ClipboardUtils;

public class EquationEditable extends SpannableStringBuilder {
    private static final char[] OPERATORS_ASCII = new char[]{'-', '*', '/'};
    private static final char[] OPERATORS_SYMBOL = new char[]{'-', '×', '÷'};
    private boolean replacing = false;

    private EquationEditable(CharSequence src) {
        super(src);
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // The inner 3-argument super.replace calls re-enter here through this overload. This
        // branch applies them as given, so the rules do not run on their own output. A failure is
        // printed and the buffer is returned unchanged.
        if(this.replacing) {
            try {
                return super.replace(start, end, tb, tbstart, tbend);
            } catch (Throwable e) {
                e.printStackTrace();
                return this;
            }
        } else {
            this.replacing = true;

            SpannableStringBuilder result;
            try {
                String str = tb.subSequence(tbstart, tbend).toString();
                result = this.applyInputRules(start, end, str);
            } finally {
                // Reset in finally, so a throwing rule cannot leave later edits bypassing the
                // rules.
                this.replacing = false;
            }

            return result;
        }
    }

    private SpannableStringBuilder applyInputRules(int start, int end, String str) {
        // Show ASCII operators as their display symbols
        int i;
        // Example: a pasted "2*3" becomes "2×3" before any rule looks at it.
        for(i = OPERATORS_ASCII.length - 1; i >= 0; --i) {
            str = str.replace(OPERATORS_ASCII[i], OPERATORS_SYMBOL[i]);
        }

        i = str.length();
        char lastChar;
        char firstChar;
        // Single characters get every rule, longer inserts only the superscript check, and an
        // empty insert such as a deletion is applied as is.
        if(i == 1) {
            firstChar = str.charAt(0);
            if(start > 0) {
                lastChar = this.charAt(start - 1);
            } else {
                lastChar = 0;
            }

            int i2;
            String newStr;
            if(firstChar == '.') {
                // Ignore a second decimal point in the same number
                for(i2 = start - 1; i2 >= 0 && Character.isDigit(this.charAt(i2)); --i2) {
                    ;
                }

                if(i2 >= 0 && this.charAt(i2) == '.') {
                    return super.replace(start, end, "");
                }

                // Example: typing "." right after "+" inserts "0.". After a superscript it inserts
                // "×0.".
                if(!Character.isDigit(lastChar)) {
                    if(ClipboardUtils.isSuperscript(lastChar)) {
                        newStr = "×0" + firstChar;
                    } else {
                        newStr = "0" + firstChar;
                    }

                    return super.replace(start, end, newStr);
                }
            }

            // A "-" typed right after another "-" is dropped instead of stacking.
            if(firstChar == '-' && lastChar == '-') {
                return super.replace(start, end, "");
            }

            // A new operator replaces the operators before it, except a minus typed after a non-plus operator
            if(ClipboardUtils.isSeparator(firstChar)) {
                // If ClipboardUtils treats "+" and "×" as separators, typing "×" after "5+" widens
                // the range and leaves "5×". Typing "-" after "5×" keeps both, while typing "-"
                // after "5+" leaves "5-".
                while(ClipboardUtils.isSeparator(lastChar) && (firstChar != '-' || lastChar == '+')) {
                    --start;
                    if(start > 0) {
                        lastChar = this.charAt(start - 1);
                    } else {
                        lastChar = 0;
                    }
                }
            }

            // A closing parenthesis replaces the operators before it
            if(firstChar == ')') {
                // Every separator directly before the parenthesis is overwritten, with no
                // exception for minus.
                while(ClipboardUtils.isSeparator(lastChar)) {
                    --start;
                    if(start > 0) {
                        lastChar = this.charAt(start - 1);
                    } else {
                        lastChar = 0;
                    }
                }
            }

            // A digit typed after a variable gets an explicit multiplication sign
            if(Character.isDigit(firstChar) && (lastChar == 'x' || lastChar == 'y' || ClipboardUtils.isSuperscript(lastChar))) {
                // Checked after start may have moved, so lastChar is the character before the
                // widened range. Example: "x" then "2" gives "x×2".
                return super.replace(start, end, "×" + str);
            }
        } else if(i > 1) {
            // A multi-character insert looks only at the character before it and is prefixed with
            // ")" or "×" by its first character when that character is a superscript.
            if(start > 0) {
                lastChar = this.charAt(start - 1);
            } else {
                lastChar = 0;
            }

            firstChar = str.charAt(0);
            if(ClipboardUtils.isSuperscript(lastChar)) {
                if(!ClipboardUtils.isSuperscript(firstChar) && firstChar != '^' && firstChar != '!' && firstChar != '%') {
                    return super.replace(start, end, "×" + str);
                }

                return super.replace(start, end, ")" + str);
            }
        }

        // Reached when no rule returned early; start may lie left of the caller's value.
        return super.replace(start, end, str);
    }

    /**
     * Factory a text view can use so its text is held in an EquationEditable and every edit passes
     * through the rules.
     */
    public static class EquationEditableFactory extends Editable.Factory {
        public EquationEditableFactory() {
        }

        @Override
        public Editable newEditable(CharSequence source) {
            return new EquationEditable(source);
        }
    }
}
