/*
 * Wraps a Symja ExprEvaluator in a lazily created singleton that turns calculator input into
 * result lists. Input is normalized, wrapped in N(...) when the numeric mode is 0, and evaluated
 * on a freshly created evaluator. The output text is then split into solution pieces.
 * evaluateToText re-evaluates and formats each piece into ResultBeans, which are grouped per
 * solution into a ResultList. solveAsync and solveAsyncSimple run solveEquation and solveSystem
 * through SolveRunner.
 */
package com.st.calculator.solver;

import com.st.calculator.solver.exception.ExprException;
import com.st.calculator.solver.exception.NoSolutionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.ixmerex.core.eval.TeXUtilities;
import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.interfaces.IExpr;

import unnamed.SolveFunction;
import unnamed.SolveRunner;
import unnamed.SolveTask;

/**
 * Singleton around the Symja evaluator that solves equations and systems into result lists.
 **/
public class SolverEngine {
  private static SolverEngine instance;
  /**
   * Latest evaluator made by createEvaluator. Every evaluate and solve call replaces it, and
   * getEvaluator, substituteAns and createTeXUtilities read whichever is current.
   */
  private ExprEvaluator evaluator;
  /**
   * Set only by solveEquation; initialize checks it.
   */
  private boolean initialized;
  protected final SymbolOptions options = new SymbolOptions();

  public static SolverEngine getInstance() {
    trace("A");
    if (instance == null) {
      instance = new SolverEngine();
      trace("b");
    }
    return instance;
  }

  private SolverEngine() {

  }

  public void initialize() {
    if (!initialized) {
      // Runs a fixed sample equation through solveAsync with no callback, until some solveEquation
      // call has set initialized.
      solveAsync("Solve(2x==6,x)", null);
    }
  }

  public ExprEvaluator createEvaluator() {
    evaluator = new ExprEvaluator();
    trace("K");
    evaluator.getEvalEngine().setNumericPrecision(4);
    return evaluator;
  }

  public ExprEvaluator getEvaluator() {
    if (evaluator != null) {
      return evaluator;
    }
    return createEvaluator();
  }

  /**
   * Mode 0 asks for a numeric value, so '1/3' is evaluated as 'N(1/3)'; any other mode evaluates
   * exactly.
   */
  public IExpr evaluateWithMode(String expression, NumericModeSetting numericMode) {
    if (numericMode.getMode() == 0) {
      return evaluate("N(" + expression + ")");
    } else {
      return evaluate(expression);
    }
  }

  public TeXUtilities createTeXUtilities() {
    return new TeXUtilities(getEvaluator().getEvalEngine(), true);
  }

  public IExpr evaluate(String expression) {
    return createEvaluator().eval(expression);
  }

  /**
   * Replaces each 'ans' with the current evaluator's ans value in parentheses: with ans 5, 'ans+1'
   * becomes '(5)+1'. A value printing as 'null', or an exception during lookup, gives '(0)'.
   */
  private String substituteAns (String expression) {
    if (!expression.contains("ans"))
      return expression;
    else {
      String result;
      try {
        if (getEvaluator().getVariable("ans").toString().equals("null"))
          result = expression.replace("ans", "(0)");
        else
          result = expression.replace("ans","("+ getEvaluator().getVariable("ans")+")");
      } catch (Exception e) {
        result = expression.replace("ans", "(0)");
      }
      return result;
    }
  }

  /**
   * Empty input is returned as is. Otherwise, normalization comes before ans substitution, the
   * final text is recorded in ExpressionHistory, and it is then evaluated in the given mode and
   * formatted as $$...$$ TeX.
   */
  public String evaluateToText(String expression, NumericModeSetting numericMode) {
    if (expression.isEmpty()) {
      return expression;
    }
    expression = substituteAns(ExpressionNormalizer.normalize(expression, options));
    ExpressionHistory.record(expression);
    return ExpressionFormatter.format(evaluateWithMode(expression, numericMode));
  }

  public ResultList solveEquation(String expression, NumericModeSetting numericMode) {
    trace("S2");
    expression = ExpressionNormalizer.normalize(expression, options);
    trace("S1");
    if (numericMode.getMode() == 0) {
      expression = "N(" + expression + ")";
    }
    initialized = true;

    ExprEvaluator evaluator = createEvaluator();
    evaluator.getEvalEngine().setStepListener(new EvalStepListener(this));

    String output = evaluator.eval(expression).toString();
    trace("S3");

    // An output that still contains 'solve', in any letter case, is treated as no root found.
    if (output.toLowerCase().contains("solve")) {
      trace("S4");
      throw new ExprException("Can not find root of the equation.");
    }

    // An empty list '{}' anywhere in the output signals no solution.
    if (output.contains("{}")) {
      trace("S5");
      throw new NoSolutionException("This equation has no solution.");
    }

    trace("S6");
    output = output.replaceAll("\\s+","").replaceAll("->","==");
    trace("S7");

    ArrayList<String> result = new ArrayList<>();
    // Walks the rule lists by their closing braces. After cleanup, '{{x==-2},{x==2}}' yields
    // 'x==-2' at the first '}', with start bumped past the '{', and 'x==2' at the next. Between
    // them, i and start skip the '},{' separator.
    int start = 1;
    for (int i = start; i < output.length()-1; i++) {
      if (output.charAt(i) == '}') {
        start++;
        result.add(output.substring(start, i));
        start = i + 2;
        i += 2;
      }
    }

    trace("S8");

    ResultList resultList = new ResultList();
    for (int i=0;i<result.size();i++) {
      // Each rule list becomes its own group with one bean, so several solutions get subscripts.
      ResultBean bean = new ResultBean(evaluateToText(result.get(i), numericMode));
      trace("S9");

      ResultGroup group = new ResultGroup();
      group.addBean(bean);
      resultList.addGroup(group);
      trace("S10");
    }

    trace("S11");
    return resultList;
  }

  public ResultList solveSystem(String expression, NumericModeSetting numericMode) {
    expression = ExpressionNormalizer.normalize(expression, options);
    if (numericMode.getMode() == 0) {
      expression = "N(" + expression + ")";
    }

    trace("Q1");
    ExprEvaluator evaluator = createEvaluator();

    evaluator.getEvalEngine().setStepListener(new SolveStepListener(this));

    IExpr expr = evaluator.eval(expression);
    trace("Q2");
    if (expr.toString().toLowerCase().contains("solve")) {
      trace("Q3");
      throw new ExprException("Can not find root of the equation.");
    }
    if (expr.toString().contains("{}")) {
      trace("Q4");
      throw new NoSolutionException("This equation has no solution.");
    }

    trace("Q5");
    ResultList resultList = new ResultList();
    trace("Q6");
    // '{{x->1,y->2},{x->3,y->4}}' splits into '{{x->1,y->2' and 'x->3,y->4}}'. Braces are stripped
    // next, and each piece becomes one group.
    String str[] = expr
                    .toString()
                    .replaceAll("\\n","")
                    .replaceAll("\\r","")
                    .replaceAll(" ","")
                    .trim()
                    .split(Pattern.quote("},{"));
    trace("Q7");

    for (int i=0;i<str.length;i++) {
      ResultGroup group = new ResultGroup();
      str[i] = str[i].replace("{","").replace("}","").replace("->","==");
      // Each comma-separated rule, such as 'x==1', becomes one bean, so a group holds one bean per
      // variable.
      List<String> temp = Arrays.asList(str[i].split(Pattern.quote(",")));
      for (int j=0;j<temp.size();j++) {
        group.addBean(new ResultBean(evaluateToText(temp.get(j), numericMode)));
      }
      resultList.addGroup(group);
    }

    trace("Q8");
    return resultList;
  }

  /**
   * Uses the NumericModeSetting singleton's current mode and SolveCallback, so results come from
   * solveEquation.
   */
  public void solveAsync(String expression, SolveTask.ResultCallback<ResultList> resultCallback) {
    SolveFunction<ResultList, String> callback = new SolveCallback(this);
    trace("12");
    SolveRunner<ResultList, String> solveRunner = new SolveRunner<>(NumericModeSetting.getInstance(), resultCallback);
    trace("13");
    solveRunner.run(callback, expression);
    trace("14");
  }

  /**
   * Same as solveAsync, but routes through SimpleSolveCallback to solveSystem.
   */
  public void solveAsyncSimple(String expression, SolveTask.ResultCallback<ResultList> resultCallback) {
    SolveFunction<ResultList, String> callback = new SimpleSolveCallback(this);
    SolveRunner<ResultList, String> solveRunner = new SolveRunner<>(NumericModeSetting.getInstance(), resultCallback);
    solveRunner.run(callback, expression);
  }

  public static long solveTime = 0;
  public static long solveTimeNow = 0; static void trace(String location) {

  }
}
