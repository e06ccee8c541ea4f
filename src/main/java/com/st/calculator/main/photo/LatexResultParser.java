/*
 * Turns recognized LaTeX text into a list of cleaned lines for display and solving. The
 * constructor parses at once: normalizeLatex strips array markup, spaces and \operatorname
 * wrappers, then array input is split into one line per row or cell and superscript braces are
 * flattened. buildSolverModel passes the same list to SolveFactory and caches the result that
 * getSolverModel and getSolution return.
 */
package com.st.calculator.main.photo;

import android.text.TextUtils;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.solver.model.SolveBase;
import com.st.calculator.solver.model.SolveFactory;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LatexResultParser {
  private ArrayList<String> lines = new ArrayList<>();
  private String rawText;
  private SolveBase solverModel;

  LatexResultParser(String rawText) {
    this.rawText = rawText;
    LogUtil.d("拍照：", "识别结果：" + rawText);
    parseLines();
  }

  private void parseLines() {
    this.lines.clear();
    // Null or empty input still yields one empty line, so lines is never empty after construction.
    if (TextUtils.isEmpty(this.rawText)) {
      lines.add("");
      return;
    }
    String latex = normalizeLatex(this.rawText);
    // Tests the raw text, not latex, because normalizeLatex has already removed every "{array}".
    if (this.rawText.contains("{array}")) {
      latex = stripSuperscriptBraces(latex, 7);
      // The regex matches two literal backslashes, the LaTeX row break, so "{x=1}\\{y=2}" yields
      // "{x=1}" and "{y=2}", which lose their outer braces below.
      String[] steps = latex.split("\\\\\\\\");
      if (steps.length > 0) {
        for (String step : steps) {
          if (step.startsWith("{") && step.endsWith("}")) {
            step = step.substring(1, step.length() - 1);
            lines.add(step);
          } else {
            lines.add(step);
          }
        }
      }
    } else {
      String step = stripSuperscriptBraces(latex, 7);
      lines.add(step);
    }
  }

  private String normalizeLatex(String latex) {
    if (TextUtils.isEmpty(latex)) {
      return "";
    }
    if (latex.contains("\\begin{array}")) {
      latex = latex.substring(latex.indexOf("\\begin{array}"), latex.length());
    }
    if (latex.contains("\\end{array}")) {
      latex = latex.substring(0, latex.lastIndexOf("\\end{array}") + "\\end{array}".length());
    }
    // Column specs are matched with their inner spaces, so they must go before spaces are stripped
    // below.
    latex = removeColumnSpecs(latex);
    latex = latex.replace("\\left.", "");
    latex = latex.replace("\\begin", "");
    latex = latex.replace("\\end", "");
    latex = latex.replace("{array}", "");
    latex = latex.replace("\\end{array}", "");
    latex = latex.replace("\\right.", "");
    latex = latex.replace("{ \\wedge }", "");
    // Makes column separators row breaks, so each cell becomes its own line.
    latex = latex.replace("} & {", "} \\\\ {");
    latex = latex.replace("^*", "*");
    latex = latex.replaceAll(" ", "");
    // Spaces were just removed, so one is restored after these commands to keep a following letter
    // out of the command name: "\pi r" becomes "\pir" and then "\pi r".
    latex = latex.replace("\\div", "\\div ");
    latex = latex.replace("\\times", "\\times ");
    latex = latex.replace("\\pi", "\\pi ");
    latex = latex.replace("θ", "\\theta");
    latex = latex.replace("\\cdot", "\\cdot ");
    latex = latex.replace("\\%", "\\% ");
    latex = removeOperatorName(latex, 7);
    return latex;
  }

  private String removeColumnSpecs(String latex) {
    latex = latex.replace("{ l }", "");
    latex = latex.replace("{ c }", "");
    latex = latex.replace("{ r }", "");
    latex = latex.replace("{ l l }", "");
    latex = latex.replace("{ l c }", "");
    latex = latex.replace("{ l r }", "");
    latex = latex.replace("{ c l }", "");
    latex = latex.replace("{ c c }", "");
    latex = latex.replace("{ c r }", "");
    latex = latex.replace("{ r l }", "");
    latex = latex.replace("{ r c }", "");
    latex = latex.replace("{ r r }", "");
    latex = latex.replace("{ l l l }", "");
    latex = latex.replace("{ r r r }", "");
    latex = latex.replace("{ c c c }", "");
    latex = latex.replace("{ r r r r }", "");
    latex = latex.replace("{ l l l l }", "");
    latex = latex.replace("{ c c c c }", "");
    return latex;
  }

  public String getRawText() {
    return this.rawText;
  }

  public ArrayList<String> getLines() {
    for (String s : lines) {
      LogUtil.d("拍照：", "识别结果初步处理后：" + s);
    }
    return lines;
  }

  /**
   * Lines are joined with no separator, e.g. ["x=1","y=2"] gives "$$x=1$$$$y=2$$".
   */
  public String buildDisplayText() {
    StringBuilder result = new StringBuilder();
    for (String s : lines) {
      result.append("$$").append(s).append("$$");
    }
    LogUtil.d("拍照：", "识别后用于显示：" + result.toString());
    return result.toString();
  }

  public SolveBase buildSolverModel() {
    this.solverModel = SolveFactory.createFromList(this.lines);
    return this.solverModel;
  }

  public SolveBase getSolverModel() {
    return this.solverModel;
  }

  /** The solver model the result screen attaches to its result. */
  public SolveBase getSolution() {
    return this.solverModel;
  }

  /**
   * Drops the braces of the first "^{...}" holding no inner "{", replacing every copy of that
   * text, so "x^{2}+y^{2}" becomes "x^2+y^2" in one step. At deepness 0 a found match is returned
   * unchanged, so starting at 7 allows seven rewrites.
   */
  private static String stripSuperscriptBraces(String s, int deepness) {
    Matcher matcher = superscriptPattern.matcher(s);

    if (matcher.find()) {
      String matchedString = matcher.group(0);
      String reformatted = matchedString;
      if (reformatted.startsWith("^{")) {
        reformatted = reformatted.substring(0, 1) + reformatted.substring(2, reformatted.length());
      }
      if (reformatted.endsWith("}")) {
        reformatted = reformatted.substring(0, reformatted.length() - 1);
      }
      if (deepness <= 0) {
        return s;
      }
      return stripSuperscriptBraces(s.replace(matchedString, reformatted), deepness - 1);
    }
    return s;
  }

  /**
   * Unwraps the first "\operatorname{...}", so "\operatorname{sin}x" becomes "sinx". The later
   * closing brace is deleted first so startPos stays valid. The removal also happens at deepness
   * 0, so starting at 7 unwraps up to eight occurrences.
   */
  private static String removeOperatorName(String s, int deepness) {
    char[] chars = s.toCharArray();
    if (s.contains("\\operatorname{")) {
      int startPos = s.indexOf("\\operatorname{");
      int rBraceIndex = 0;
      // brace nesting depth, starting at the opening brace of \operatorname{
      int depth = 0;
      // Starting on the opening brace puts depth at 1; it returns to 0 only at the matching brace,
      // and with no match rBraceIndex stays 0 and nothing changes.
      for (int j = startPos + "\\operatorname{".length() - 1; j < chars.length; j++) {
        char ch = chars[j];
        if (ch == '{') {
          depth++;
        } else if (ch == '}') {
          depth--;
        }
        if (depth == 0) {
          rBraceIndex = j;
          break;
        }
      }

      StringBuilder sb = new StringBuilder(s);
      if (startPos >= 0 && rBraceIndex > 0) {
        sb.replace(rBraceIndex, rBraceIndex + 1, "");
        sb.replace(startPos, startPos + "\\operatorname{".length(), "");
        s = sb.toString();
      }
      if (deepness <= 0) {
        return s;
      }
      return removeOperatorName(s, deepness - 1);
    }
    return s;
  }

  private static Pattern superscriptPattern = Pattern.compile("\\^\\{[^\\{]*\\}");
}
