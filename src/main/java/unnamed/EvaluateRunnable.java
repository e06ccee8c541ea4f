/*
 * Parses the task's input, formats the parsed expression and passes the result to the task's
 * showResult. Any failure is turned into an error result instead of leaving run.
 */
package unnamed;

import org.javia.arity.SyntaxException;

class EvaluateRunnable implements Runnable {

    final EvaluationTask screen;

    EvaluateRunnable(EvaluationTask screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            CalcResult result = new CalcResult(screen.input);
            // Stores a new formatter on the task, replacing any earlier one.
            screen.formatter = new ExpressionFormatter();
            String expression = screen.formatter.format(result.parsed.toExpression());
            result = result.withMessage(expression);
            screen.showResult(result);
        }  catch (SyntaxException e) {
            e.printStackTrace();
            CalcResult result = new CalcResult(screen.input);
            screen.showResult(result.withStatus(CalcResult.STATUS_ERROR).withMessage(e.message));
        }  catch (Exception e) {
            e.printStackTrace();
            CalcResult result = new CalcResult(screen.input);
            result = result.withStatus(CalcResult.STATUS_ERROR).withMessage("error");
            screen.showResult(result);
        }  catch (Throwable t) {
            CalcResult result = new CalcResult(screen.input);
            result = result.withStatus(CalcResult.STATUS_ERROR).withMessage("error");
            screen.showResult(result);
            t.printStackTrace();
        }
    }
}
