package com.st.calculator.solver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rewrites the app's own symbols and function names into the evaluator's, e.g. "lg(" into
 * "Log10(" and "50%" into "50/100". Entries run in insertion order.
 */
public class SymbolOptions {
  private final Map<String, String> replacements = new LinkedHashMap<>();

  public SymbolOptions() {
    replacements.put("cbrt(", "CubeRoot(");
    replacements.put("lg(", "Log10(");
    replacements.put("ln(", "Log(");
    replacements.put("%", "/100");
  }

  /**
   * Applies each replacement, then turns a lone "e" (not part of a name) into Euler's E.
   */
  public String convert(String expression) {
    for (Map.Entry<String, String> entry : replacements.entrySet()) {
      expression = expression.replace(entry.getKey(), entry.getValue());
    }
    // The lookarounds leave an e inside a name such as "CubeRoot" as it is, while "2e" becomes
    // "2E" and "e^2" becomes "E^2".
    return expression.replaceAll("(?<![A-Za-z])e(?![A-Za-z])", "E");
  }
}
