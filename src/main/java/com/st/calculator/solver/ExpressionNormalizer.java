/*
 * Rewrites calculator input into evaluator syntax. normalize first applies the SymbolOptions
 * conversion, then normalizeSymbols does the rest: it strips '?', collapses repeated signs, adds
 * implicit multiplication for x and y, maps display symbols to function names, and finally evens
 * out bracket counts through balanceBrackets. All methods are static and return new strings.
 */
package com.st.calculator.solver;

/**
 * This class is responsible for parsing symbols before sending them to the evaluator.
 */
public class ExpressionNormalizer {
  public static String normalize(String expression, SymbolOptions options) {
    expression = options.convert(expression);
    return normalizeSymbols(expression);
  }

  public static String normalizeSymbols(String expression) {
    expression = expression.replace("?", "");

    // Replacement repeats until no '--' remains: '3----2' becomes '3++2', which the next loop
    // turns into '3+2'.
    while (expression.contains("--")) {
      expression = expression.replace("--", "+");
    }

    // '3+++2' needs two passes: the first gives '3++2', the second '3+2'.
    while (expression.contains("++")) {
      expression = expression.replace("++", "+");
    }

    // A square root written before a number or a lone letter gets its parentheses: "√4" is "√(4)".
    expression = expression.replaceAll("√([\\d.]+|[a-zA-Zθπ](?![a-zA-Z]))", "√($1)");

    // Order matters here. The square-root regex above must run before '√' becomes 'Sqrt', so '√4'
    // ends as 'Sqrt(4)'. Also, 'xx' is split before 'xy', so 'xxy' becomes 'x*xy' and then
    // 'x*x*y'.
    expression = expression.
            replace("÷", "/").
            replace("×", "*").
            replace("xx", "x*x").     //square function!
            replace("yy", "y*y").
            replace("xy", "x*y").
            replace("yx", "y*x").

            replace("y(", "y*(").
            replace("x(", "x*(").
            replace(")x", ")*x").
            replace(")y", ")*y").
            replace("√", "Sqrt").
            replace("∑", "Sum").
            replace("∫", "Int").
            replace("∞", "Infinity").
            replace("π", "Pi").
            replace("∏", "Product");

    expression = balanceBrackets(expression);

    return expression;
  }

  /**
   * Compares the counts of each bracket kind and pads the shorter side: missing closers go at the
   * end and missing openers at the start. So '(2+3' becomes '(2+3)' and '2+3)' becomes '(2+3)'.
   * Only counts are compared, so ')(' comes back unchanged.
   */
  public static String balanceBrackets(String expression) {
    char[] exp = expression.toCharArray();
    int l_p = 0;
    int r_p = 0;
    int l_s = 0;
    int r_s = 0;
    int l_c = 0;
    int r_c = 0;

    for (char c : exp) {
      switch (c) {
        case '(':
          l_p++;
          break;
        case ')':
          r_p++;
          break;
        case '[':
          l_s++;
          break;
        case ']':
          r_s++;
          break;
        case '{':
          l_c++;
          break;
        case '}':
          r_c++;
          break;
        default:
      }
    }

    StringBuilder sb = new StringBuilder(expression);

    if (l_p > r_p) {
      for (int i = 0; i < l_p - r_p; i++) {
        sb.append(")");
      }
    } else if (r_p > l_p) {
      for (int i = 0; i < r_p - l_p; i++) {
        sb.insert(0, "(");
      }
    }
    if (l_s > r_s) {
      for (int i = 0; i < l_s - r_s; i++) {
        sb.append("]");
      }
    } else {
      for (int i = 0; i < r_s - l_s; i++) {
        sb.insert(0, "[");
      }
    }
    if (l_c > r_c) {
      for (int i = 0; i < l_c - r_c; i++) {
        sb.append("}");
      }
    } else {
      for (int i = 0; i < r_c - l_c; i++) {
        sb.insert(0, "{");
      }
    }
    return sb.toString();
  }
}
