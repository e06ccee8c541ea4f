/*
 * Editable text buffer for the calculator's expression field that rewrites each single edit before
 * applying it. An outside replace call maps ASCII operators to display symbols. It then applies
 * input rules that can drop the typed text, prefix it, or widen the replaced range leftward over
 * preceding separators. The replacing flag makes the inner super.replace calls go straight to the
 * base class. The nested factory lets a text view hold its text in this class.
 */
package com.st.calculator.main;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import unnamed.ClipboardUtils;

public class ExpressionEditable extends SpannableStringBuilder {
    private static final char[] OPERATORS_ASCII = new char[]{'-', '*', '/'};
    private static final char[] OPERATORS_SYMBOL = new char[]{'-', '×', '÷'};
    private boolean replacing = false;

    private ExpressionEditable(CharSequence src) {
        super(src);
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // While a rewrite is running, the 3-argument super.replace calls in applyInputRules come
        // back here through this 5-argument overload. This branch applies them unchanged, so the
        // rules never run on their own output. A failure is printed and the buffer is returned as
        // it was.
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
                // Only the inserted slice from tbstart to tbend is used, and toString drops its
                // spans.
                String str = tb.subSequence(tbstart, tbend).toString();
                result = this.applyInputRules(start, end, str);
            } finally {
                // Cleared in finally, so an exception from the rules does not leave every later
                // edit bypassing them.
                this.replacing = false;
            }

            return result;
        }
    }

    private SpannableStringBuilder applyInputRules(int start, int end, String str) {
        // Show ASCII operators as their display symbols
        int i;
        // Each ASCII operator in the inserted text becomes the symbol at the same index; the minus
        // maps to itself.
        for(i = OPERATORS_ASCII.length - 1; i >= 0; --i) {
            str = str.replace(OPERATORS_ASCII[i], OPERATORS_SYMBOL[i]);
        }

        // The length decides the path. A single character gets the full rule set, a longer insert
        // gets only the superscript check, and empty text such as a deletion is applied unchanged.
        i = str.length();
        char lastChar;
        char firstChar;
        if(i == 1) {
            firstChar = str.charAt(0);
            if(start > 0) {
                // lastChar is the character just before the edit, or 0 when the edit begins at the
                // start of the buffer.
                lastChar = this.charAt(start - 1);
            } else {
                lastChar = 0;
            }

            int i2;
            String newStr;
            if(firstChar == 46) {
                // Ignore a second decimal point in the same number
                for(i2 = start - 1; i2 >= 0 && Character.isDigit(this.charAt(i2)); --i2) {
                    ;
                }

                if(i2 >= 0 && this.charAt(i2) == 46) {
                    // An empty replacement also deletes any selected text between start and end.
                    return super.replace(start, end, "");
                }

                // A point with no digit before it gets a leading zero. After a superscript it also
                // gets a multiplication sign before the zero.
                if(!Character.isDigit(lastChar)) {
                    if(ClipboardUtils.isSuperscript(lastChar)) {
                        newStr = "×0" + firstChar;
                    } else {
                        newStr = "0" + firstChar;
                    }

                    return super.replace(start, end, newStr);
                }
            }

            if(firstChar == 45 && lastChar == 45) {
                return super.replace(start, end, "");
            }

            // After a superscript, input that is not the closing character or a separator gets a
            // prefix. A superscript or one of the three listed characters gets ")", and anything
            // else gets "×".
            if(ClipboardUtils.isSuperscript(lastChar) && firstChar != 41 && !ClipboardUtils.isSeparator(firstChar)) {
                if(ClipboardUtils.isSuperscript(firstChar) || firstChar == 94 || firstChar == 33 || firstChar == 37) {
                    newStr = ")" + firstChar;
                    return super.replace(start, end, newStr);
                }

                newStr = "×" + firstChar;
                return super.replace(start, end, newStr);
            }

            // A new operator replaces the operators before it, except a minus typed after a non-plus operator
            if(ClipboardUtils.isSeparator(firstChar)) {
                // Moving start left widens the replaced range, so the preceding separators are
                // overwritten instead of stacking up before the new one.
                while(ClipboardUtils.isSeparator(lastChar) && (firstChar != 45 || lastChar == 43)) {
                    --start;
                    if(start > 0) {
                        lastChar = this.charAt(start - 1);
                    } else {
                        lastChar = 0;
                    }
                }
            }

            // A closing parenthesis replaces the operators before it
            if(firstChar == 41) {
                // The same leftward widening, but with no exception, so every separator directly
                // before the parenthesis is removed.
                while(ClipboardUtils.isSeparator(lastChar)) {
                    --start;
                    if(start > 0) {
                        lastChar = this.charAt(start - 1);
                    } else {
                        lastChar = 0;
                    }
                }
            }
        } else if(i > 1) {
            // A multi-character insert, such as a paste, only checks for a preceding superscript.
            // It is then prefixed with ")" or "×" by its first character, as in the
            // single-character rule.
            if(start > 0) {
                lastChar = this.charAt(start - 1);
            } else {
                lastChar = 0;
            }

            firstChar = str.charAt(0);
            if(ClipboardUtils.isSuperscript(lastChar)) {
                if(!ClipboardUtils.isSuperscript(firstChar) && firstChar != 94 && firstChar != 33 && firstChar != 37) {
                    return super.replace(start, end, "×" + str);
                }

                return super.replace(start, end, ")" + str);
            }
        }

        // Reached when no rule returned early; start may now lie left of the caller's value.
        return super.replace(start, end, str);
    }

    /**
     * Factory a text view can be given so that its text is held in an ExpressionEditable and every
     * edit passes through the rules.
     */
    public static class ExpressionEditableFactory extends Editable.Factory {
        public ExpressionEditableFactory() {
        }

        @Override
        public Editable newEditable(CharSequence source) {
            return new ExpressionEditable(source);
        }
    }
}
