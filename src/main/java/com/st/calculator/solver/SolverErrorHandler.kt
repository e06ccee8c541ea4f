/*
 * Converts calculator input between LaTeX-style text, plain text and solver-ready expressions, and
 * reports solve failures to the user. splitEquation runs input through cleanLatexSymbols, which
 * first rewrites \frac groups with convertFrac, then splits on "=" and normalizes each side with
 * ExpressionNormalizer. formatExpression, reached through normalize and toPlainText, turns
 * cube-root marks and superscript digits into "cbrt(" calls and "^" powers, then sets trig names
 * to radian or degree form. collectVariables and findVariable look for letters only after
 * stripFunctionNames has removed function-name substrings. The private cube-root strings near the
 * end are read only by formatExpression.
 */
package com.st.calculator.solver

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.widget.Toast
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.solver.expression.NonBalanceBracketException
import com.st.calculator.solver.expression.ParsingException
import java.util.regex.Pattern
import org.matheclipse.parser.client.SyntaxError
import org.matheclipse.parser.client.math.MathException
import unnamed.Analytics
import unnamed.ExpressionValidator

object SolverErrorHandler {
    /**
     * Returns each distinct letter or θ across all inputs, in order of first appearance. Example:
     * ["2x+sin(y)", "x"] strips to "2x+(y)" and "x", giving ['x', 'y'].
     */
    @JvmStatic
    fun collectVariables(inps: ArrayList<String>): ArrayList<Char> {
        val strippedInputs = ArrayList<String>()
        for (i in inps.indices) {
            var inp = inps[i]
            inp = stripFunctionNames(inp)
            strippedInputs.add(inp)
        }
        val vars = ArrayList<Char>()
        for (strippedInput in
        strippedInputs.map(String::toCharArray)) {
            for (c in strippedInput) {
                // Letters are tested only after function names are removed, so the letters of
                // "sin" or "log" are never counted, and neither is the letter e, which
                // stripFunctionNames removes everywhere.
                if ('a' <= c && 'z' >= c
                    || 'A' <= c && 'Z' >= c
                    || c == 'θ'
                ) {
                    // A linear contains check keeps each letter once and in first-seen order.
                    if (!vars.contains(c)) {
                        vars.add(c)
                    }
                }
            }
        }
        return vars
    }

    /**
     * Gives the first letter or θ left after stripping, as a one-character string, or null if none
     * remains. Example: "3+sin(t)" strips to "3+(t)" and yields "t".
     */
    @JvmStatic
    fun findVariable(input: String): String? {
        val s = stripFunctionNames(input)
        var c: Char
        for (c1 in s) {
            c = c1
            if ('a' <= c && 'z' >= c || 'A' <= c && 'Z' >= c || c == 'θ') {
                return "" + c.toString()
            }
        }
        return null
    }

    /**
     * Order matters: longer names come before their prefixes ("asind" before "asin" before "sin",
     * "sinh" before "sin"), so "asind(x)" becomes "(x)" with no stray letters. Removing "e" last
     * also deletes every e inside a user variable name.
     */
    fun stripFunctionNames(input: String): String {
        return input.replace("sqrt", "")
            .replace("pi", "")
            .replace("log", "")
            .replace("ln", "")
            .replace("asind", "")
            .replace("acosd", "")
            .replace("atand", "")
            .replace("asin", "")
            .replace("acos", "")
            .replace("atan", "")
            .replace("sind", "")
            .replace("cosd", "")
            .replace("tand", "")
            .replace("sinh", "")
            .replace("cosh", "")
            .replace("tanh", "")
            .replace("sin", "")
            .replace("cos", "")
            .replace("tan", "")
            .replace("frac", "")
            .replace("div", "")
            .replace("degree", "")
            .replace("times", "")
            .replace("pi", "")
            .replace("cdot", "")
            .replace("cbrt", "")
            .replace("e", "")
    }

    /**
     * convertFrac runs first because it needs the literal "\frac{" with its braces, and the
     * brace-to-parenthesis steps below would destroy that marker. Escaped forms like "\{" are
     * replaced before bare "{" so their backslashes go too. Example: "\frac{1}{2}" becomes
     * "{{1}/{2}}" and then "((1)/(2))".
     */
    fun cleanLatexSymbols(str: String): String {
        return convertFrac(str, 7)
            .replace("\\{", "(")
            .replace("\\}", ")")
            .replace("\\[", "(")
            .replace("\\]", ")")
            .replace("{", "(")
            .replace("}", ")")
            .replace("[", "(")
            .replace("]", ")")
            .replace("lg", " log")
            .replace("\\div", "/")
            .replace("\\times", "×")
            .replace("\\pi", " pi ")
            .replace("\\%", " %")
            .replace("\\sqrt", " sqrt")
            .replace("\\theta", "θ")
    }

    /**
     * ExpressionValidator runs on the raw string before any rewriting.
     */
    @JvmStatic
    fun formatLatex(str: String): String {
        ExpressionValidator(str).validate()
        // Each symbol is first unescaped and then escaped, so text already holding "\pi" does not
        // gain a second backslash. Example: "\pi+pi" goes to "pi+pi" and then "\pi+\pi".
        return str
            .replace("/", "\\div")
            .replace("÷", "\\div")
            .replace("×", "\\times ")
            .replace("*", "\\times ")
            .replace("\\pi", "pi")
            .replace("pi", "\\pi")
            .replace("\\%", "%")
            .replace("%", "\\%")
            .replace("\\sqrt", "sqrt")
            .replace("sqrt", "\\sqrt")
            .replace("\\theta", "θ")
            .replace("θ", "\\theta")
    }

    /**
     * Rewrites only the first "\frac{num}{den}" as "{{num}/{den}}", then recurses up to depth more
     * times, so depth 7 handles up to eight fractions from left to right.
     */
    fun convertFrac(str: String, depth: Int): String {
        val FRAC = "\\frac{"
        var output = str
        val chars = str.toCharArray()
        if (str.contains(FRAC)) {
            val firstIndex = str.indexOf(FRAC, 0, false)
            var lastIndex = 0
            var endFirstIndex = 0
            // startIndex points at the numerator's opening brace, so the first counted character
            // brings stack to 1.
            val startIndex = firstIndex + FRAC.length - 1
            val sizeWalk = chars.size
            var stack = 0
            var hitFirstEnd = false
            var i = startIndex // text = {{abc.fg}.{test}.{}}
            while (i < sizeWalk) {
                val c = chars[i]

                // if text = {{abc.fg}.{test}.{}}
                if (c == '{') {
                    stack++
                } else if (c == '}') {
                    stack--
                }

                // if text = {{abc.fg}.{test}.{}}
                // pair full group
                if (stack == 0) {
                    if (hitFirstEnd) {
                        // get last
                        lastIndex = i + 1
                        break
                    } else {
                        // get first
                        endFirstIndex = i + 1
                        hitFirstEnd = true
                    }
                }
                i++
            }
            val sb = StringBuilder(str)
            // If the braces never balance, lastIndex stays 0 and the text is left unchanged,
            // though recursion still repeats until depth runs out.
            if (firstIndex >= 0 && endFirstIndex > 0 && lastIndex > 0) {
                // Inserts run from the rightmost index to the leftmost so earlier indices stay
                // valid. Then the "\frac" letters, shifted one place right by the leading "{", are
                // removed.
                sb.insert(lastIndex, '}')
                sb.insert(endFirstIndex, '/')
                sb.insert(firstIndex, '{')
                sb.replace(firstIndex + 1, firstIndex + FRAC.length, "")
                output = sb.toString()
            }

            if (depth > 0) {
                return convertFrac(output, depth - 1)
            }
        }
        return output
    }

    /**
     * get left expr and right expr
     *
     * @param inp              input string user enter
     * @param defaultRightExpr rightExpr will use default if no right expr
     * @return pair<String, String> (left , right) expression
     */
    @JvmStatic
    fun splitEquation(inp: String, defaultRightExpr: String): Pair<String, String> {
        var preprocess = inp
        preprocess = cleanLatexSymbols(preprocess)
        // Repeated replacement collapses any run of "=": "a===b" becomes "a==b" and then "a=b".
        while (preprocess.contains("==")) {
            preprocess = preprocess.replace("==", "=")
        }

        var leftExpr: String
        var rightExpr = defaultRightExpr
        if (preprocess.contains("=")) {
            val splitString =
                preprocess.split("=").toTypedArray()
            // trailing empty parts are dropped
            val lastPos = splitString.indices.findLast { pos -> splitString[pos].isNotEmpty() } ?: -1
            val leftIdentity = splitString.copyOfRange(0, lastPos + 1)
            // Parts past the second are ignored ("a=b=c" gives a and b). A leading "=" keeps an
            // empty left side: "=5" gives "" and "5".
            if (leftIdentity.size >= 2) {
                leftExpr = leftIdentity[0]
                leftExpr = ExpressionNormalizer.normalizeSymbols(leftExpr)
                rightExpr = leftIdentity[1]
                rightExpr = ExpressionNormalizer.normalizeSymbols(rightExpr)
            } else if (leftIdentity.size == 1) {
                leftExpr = leftIdentity[0]
                leftExpr = ExpressionNormalizer.normalizeSymbols(leftExpr)
            } else {
                leftExpr = ExpressionNormalizer.normalizeSymbols(preprocess)
            }
        } else {
            leftExpr = ExpressionNormalizer.normalizeSymbols(preprocess)
        }

        return Pair(leftExpr, rightExpr)
    }

    /**
     * Show error types
     *
     * @param context      Context
     * @param errorString error string
     * @param error        Exception
     */
    @JvmStatic
    fun showError(context: Context?, errorString: String?, error: Exception?) {
        if (error is NonBalanceBracketException) {
            Toast.makeText(context, R.string.equation_input_error, Toast.LENGTH_SHORT).show()
            Analytics.logSolveAnswer("enter_err")
        } else if (error is SyntaxError) {
            Toast.makeText(context, R.string.equation_input_error, Toast.LENGTH_SHORT).show()
            Analytics.logSolveAnswer("enter_err")
        } else if (error is MathException) {
            Toast.makeText(context, R.string.math_error, Toast.LENGTH_SHORT).show()
            Analytics.logSolveAnswer("math_err")
        } else if (error is ParsingException) {
            Toast.makeText(context, R.string.equation_input_error, Toast.LENGTH_SHORT).show()
            Analytics.logSolveAnswer("enter_err")
        } else {
            Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            Analytics.logSolveAnswer("unknow_err")
        }
    }

    /**
     * The result screen's name for showError.
     */
    @JvmStatic
    fun handle(context: Context?, errorString: String?, error: Exception?) {
        showError(context, errorString, error)
    }

    /**
     * Plain text of a shown result for the clipboard: superscripts become "^" powers, "³√" cbrt.
     */
    @JvmStatic
    fun toPlainText(shown: String): String {
        return normalize(shown)
    }

    @JvmStatic
    fun normalize(expressionUnStr: String): String {
        return formatExpression(expressionUnStr, TrigMode.RAD)
    }

    /**
     * Cube-root handling runs before the superscript scan because "³" is itself a superscript
     * character and would otherwise become "^3".
     */
    fun formatExpression(expressionUnStr: String, mode: TrigMode): String {
        var str = expressionUnStr
        if (TextUtils.isEmpty(str)) {
            str = ""
        }
        if (str.contains("³√")) {
            // A sign in front of a negated cube root is folded into the sign: "+³√-(" becomes
            // "-cbrt(" and "-³√-(" becomes "+cbrt(".
            str = str.replace(SolverErrorHandler.plusCbrtNegParen, SolverErrorHandler.minusCbrtParen)
                    .replace(SolverErrorHandler.minusCbrtNegParen, SolverErrorHandler.plusCbrtParen)
                    .replace(SolverErrorHandler.timesCbrtNegParen, SolverErrorHandler.timesNegCbrtParen)
                    .replace(SolverErrorHandler.divCbrtNegParen, SolverErrorHandler.divNegCbrtParen)
            // Of any "³√-(" still left, only the first is rewritten, to "-cbrt(".
            str = if (str.contains(SolverErrorHandler.cbrtNegParen)) {
                str.replaceFirst(SolverErrorHandler.cbrtNegParenRegex.toRegex(), SolverErrorHandler.minusCbrtParen)
            } else {
                str.replace(SolverErrorHandler.cbrtNegParen, SolverErrorHandler.timesNegCbrtParen)
            }
            str = str.replace(SolverErrorHandler.cbrtParen, SolverErrorHandler.cbrtParenText)
            val p = Pattern.compile(SolverErrorHandler.cbrtNegNumberRegex)
            val m = p.matcher(str)
            // A cube root written before a number gets wrapped in parentheses. Example: "³√-8"
            // becomes "cbrt(-8)".
            // A lone variable letter or π is wrapped the same way: "³√x" becomes "cbrt(x)". Only
            // the first unwrapped copy is replaced, so "³√8+³√81" keeps its 81.
            while (m.find()) {
                val cbrt = m.group()
                val cbrtParen = cbrt.replace("³√", SolverErrorHandler.cbrtParenText) + ")"
                str = str.replaceFirst(cbrt, cbrtParen)
            }
        }
        val builder = StringBuilder()
        val chars = str.toCharArray()
        // indexWalk is 1 while inside a run of superscripts, so a run gets one "^": "x²³+1"
        // becomes "x^23+1" and "2⁻¹" becomes "2^-1". Subscripts are not superscripts, so "x₂"
        // becomes "x2" with no "^".
        var indexWalk = 0
        for (c in chars) {
            if (isSuperscript(c)) {
                if (indexWalk == 0) {
                    builder.append('^')
                    builder.append(toDigit(c))
                    indexWalk = 1
                } else {
                    builder.append(toDigit(c))
                }
            } else {
                builder.append(toDigit(c))
                indexWalk = 0
            }
        }
        str = builder.toString()
        // Degree names are stripped first so both modes start from radian names. In DEG mode
        // "atan(" is renamed before "tan(", and "atand(" no longer contains "tan(", so no name
        // gets a second d. "sinh(" is left alone because it does not contain "sin(".
        str = str.replace("atand(", "atan(")
                .replace("acosd(", "acos(")
                .replace("asind(", "asin(")
                .replace("tand(", "tan(")
                .replace("cosd(", "cos(")
                .replace("sind(", "sin(")
        if (mode == TrigMode.DEG) {
            str = str.replace("atan(", "atand(")
                    .replace("acos(", "acosd(")
                    .replace("asin(", "asind(")
                    .replace("tan(", "tand(")
                    .replace("cos(", "cosd(")
                    .replace("sin(", "sind(")
        }
        return str
    }

    /**
     * Only the characters in superscriptChars, including the superscript minus, count, so
     * subscript digits never trigger "^".
     */
    fun isSuperscript(c: Char): Boolean {
        return superscriptChars.indexOf(c) != -1
    }

    // maps superscript and subscript digits and minus signs to plain characters
    fun toDigit(c: Char): Char {
        // Any other character, including plain digits and letters, is returned unchanged.
        when (c) {
            '\u2070' -> return '0'
            '\u00b9' -> return '1'
            '\u00b2' -> return '2'
            '\u00b3' -> return '3'
            '\u2074' -> return '4'
            '\u2075' -> return '5'
            '\u2076' -> return '6'
            '\u2077' -> return '7'
            '\u2078' -> return '8'
            '\u2079' -> return '9'
            '\u207b', '\u208b' -> return '-'
            '\u2080' -> return '0'
            '\u2081' -> return '1'
            '\u2082' -> return '2'
            '\u2083' -> return '3'
            '\u2084' -> return '4'
            '\u2085' -> return '5'
            '\u2086' -> return '6'
            '\u2087' -> return '7'
            '\u2088' -> return '8'
            '\u2089' -> return '9'
        }
        return c
    }

    /**
     * The plain strings are matched literally by String.replace; the two Regex fields escape "("
     * for pattern use instead.
     */
    private var cbrtNegParen = "³√-("
    private var cbrtNegParenRegex = "³√-\\("
    private var cbrtParen = "³√("
    private var cbrtParenText = "cbrt("
    /**
     * The pattern takes an optional minus, then a run of digits and dots, or one letter, θ or π
     * not followed by an ASCII letter, so "³√x" matches but "³√sin" does not.
     */
    private var cbrtNegNumberRegex = "³√-?([\\d\\.]+|[a-zA-Zθπ](?![a-zA-Z]))"
    /**
     * These combined strings are built once from the fields above when the object is initialized.
     */
    private val plusCbrtNegParen = "+$cbrtNegParen"
    private val minusCbrtParen = "-$cbrtParenText"
    private val minusCbrtNegParen = "-$cbrtNegParen"
    private val plusCbrtParen = "+$cbrtParenText"
    private val timesCbrtNegParen = "×$cbrtNegParen"
    private val timesNegCbrtParen = "×-$cbrtParenText"
    private val divCbrtNegParen = "÷$cbrtNegParen"
    private val divNegCbrtParen = "÷-$cbrtParenText"

    /**
     * isSuperscript looks up characters in this string.
     */
    private const val superscriptChars = "⁰¹²³⁴⁵⁶⁷⁸⁹⁻"
    private const val subscriptChars = "₀₁₂₃₄₅₆₇₈₉₋"
}
