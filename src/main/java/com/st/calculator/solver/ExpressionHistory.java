package com.st.calculator.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * The normalized expressions sent to the evaluator, newest last, at most MAX_SIZE of them.
 */
public class ExpressionHistory {
  static final int MAX_SIZE = 50;
  static final List<String> expressions = new ArrayList<>();

  public static synchronized void record(String expression) {
    // At capacity the oldest entry goes first, so the size never exceeds MAX_SIZE.
    if (expressions.size() == MAX_SIZE) {
      expressions.remove(0);
    }
    expressions.add(expression);
  }
}
