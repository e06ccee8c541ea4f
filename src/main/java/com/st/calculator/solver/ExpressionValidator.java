package com.st.calculator.solver;

import com.st.calculator.solver.expression.NonBalanceBracketException;
import com.st.calculator.solver.expression.ParsingException;

/**
 * Syntax check of a typed expression before it is solved or shown.
 */
public class ExpressionValidator {
  private static final String OPERATORS = "+-×÷*/^=";

  /**
   * Every ')' needs an earlier '(' and every '(' a later ')'. An operator needs an operand after
   * it: it may not be followed by another operator, except a minus sign, nor end the text, except
   * '=' (a shown result follows it).
   */
  public static void validate(String expression) {
    int open = 0;
    // Char 0 is not in OPERATORS, so the first character is never taken as following an operator.
    char previous = 0;
    for (char c : expression.toCharArray()) {
      if (c == '(') {
        open++;
      } else if (c == ')' && --open < 0) {
        throw new NonBalanceBracketException("Unexpected ')' in " + expression);
      }
      // Spaces are skipped, so in "2 + * 3" the '*' still counts as following '+'.
      if (c != ' ') {
        // A minus after an operator is taken as a sign, so "2*-3" and "2^-1" pass.
        if (OPERATORS.indexOf(previous) >= 0 && OPERATORS.indexOf(c) >= 0 && c != '-') {
          throw new ParsingException("Operator '" + c + "' after '" + previous + "' in " + expression);
        }
        previous = c;
      }
    }
    if (open > 0) {
      throw new NonBalanceBracketException("Missing ')' in " + expression);
    }
    if (previous != '=' && OPERATORS.indexOf(previous) >= 0) {
      throw new ParsingException("Expression ends with '" + previous + "': " + expression);
    }
  }
}
