/*
 * Text helpers for calculator results: copying a formatted result to the clipboard with a toast,
 * writing into an EditText selection, and rewriting plain E-notation numbers such as "1.5E-3" as
 * "1.5×10⁻³". formatScientific uses isComplexExpression to leave complex results alone and
 * toSuperscript for the exponent, while isSeparator and isSuperscript classify single characters.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.solver.SolverErrorHandler

object ClipboardUtils {
    /**
     * Placed between the mantissa and the superscript exponent by formatScientific.
     */
    private val separator = "×10"
    @JvmStatic
    @JvmOverloads
    fun copyToClipboard(context: Context, string: String, msgRes: Int = R.string.copy_result) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = formatResult(string)
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun formatResult(show: String): String {
        if (TextUtils.isEmpty(show)) {
            return show
        }
        // Null or empty input has already returned; anything else goes through
        // SolverErrorHandler.toPlainText.
        val error = SolverErrorHandler.toPlainText(show)
        return if (TextUtils.isEmpty(error)) {
            error
        } else error.replace(charsToString(), charsToString())
    }

    @JvmStatic
    fun replaceSelection(
        editText: EditText, str: String, selectionStart: Int = editText.selectionStart,
        selectionEnd: Int = editText.selectionEnd
    ) {
        // When start equals end there is no selection, so the text is inserted at the cursor;
        // otherwise the selected range is overwritten.
        if (selectionStart == selectionEnd) {
            editText.text.insert(selectionStart, str)
        } else {
            editText.text.replace(
                selectionStart, selectionEnd, str
            )
        }
    }

    @JvmStatic
    fun formatScientific(inS: String): String {
        if (TextUtils.isEmpty(inS)) {
            return inS
        }
        // Text holding '(', ')' and 'i' anywhere is treated as complex and returned unchanged.
        if (isComplexExpression(inS)) {
            return inS
        }
        // Uppercase 'E' wins when present; a lowercase 'e' then fails the character check below,
        // so mixed input comes back unchanged.
        val separate = if (inS.indexOf('E') >= 0) {
            'E'
        } else if (inS.indexOf('e') >= 0) {
            'e'
        } else {
            return inS
        }
        //只允许数字、小数点、负号和分隔符
        for (ch in inS.toCharArray()) {
            if (ch == '.' || ch == separate) {
                continue
            }
            if (ch == '-'
                || ch == '0'
                || ch == '1'
                || ch == '2'
                || ch == '3'
                || ch == '4'
                || ch == '5'
                || ch == '6'
                || ch == '7'
                || ch == '8'
                || ch == '9'
            ) {
                continue
            }
            return inS
        }
        // Exactly one separator is required: "1E2E3" splits into three parts and is returned as
        // is. Example: "-2.5e10" splits into "-2.5" and "10", giving "-2.5×10¹⁰".
        val array = inS.split(separate)
        if (array.size != 2) {
            return inS
        }
        return array[0] + separator + toSuperscript(
            array[1]
        )
    }

    @JvmStatic
    fun charsToString(vararg chars: Char): String {
        return String(chars)
    }

    @JvmStatic
    fun toSuperscript(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val chArray = str.toCharArray()
        val chList = ArrayList<Char>(chArray.size)
        for (ch in chArray) {
            // Digits and the minus sign map to superscript forms; every other character passes
            // through unchanged.
            val result = when (ch) {
                '-' -> '⁻'
                '0' -> '⁰'
                '1' -> '¹'
                '2' -> '²'
                '3' -> '³'
                '4' -> '⁴'
                '5' -> '⁵'
                '6' -> '⁶'
                '7' -> '⁷'
                '8' -> '⁸'
                '9' -> '⁹'
                else -> ch
            }
            chList.add(result)
        }
        return String(chList.toCharArray())
    }

    @JvmStatic
    fun isComplexExpression(text: String): Boolean {
        return text.indexOf('(') != -1 && text.indexOf(')') != -1 && text.indexOf('i') != -1
    }

    @JvmStatic
    fun isSeparator(ch: Char): Boolean {
        return charsToString('+', '-', '×', '÷').indexOf(ch) != -1
    }

    @JvmStatic
    fun isSuperscript(ch: Char): Boolean {
        // Matches exactly the characters toSuperscript produces from digits and minus.
        return when (ch) {
            '²', '¹', '³', '⁴', '⁵', '⁶', '⁷', '⁸', '⁹', '⁰', '⁻' -> true
            else -> false
        }
    }
}
