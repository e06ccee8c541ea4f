/*
 * Runs the equation solver end to end under Robolectric and checks answers, error types and the
 * toast text shown for errors. solve() feeds its lines to the validator, builds the solve item
 * from them and starts an asynchronous solve whose callback fills an Answer. It then polls while
 * idling the main looper and attaches the item to any result. Several tests also call
 * SolveFactory, SolveCalculate, SolverErrorHandler.normalize and ResultList parcelling directly,
 * without the solver thread.
 */
package com.st.calculator.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.st.calculator.solver.exception.NoSolutionException;
import com.st.calculator.solver.expression.NonBalanceBracketException;
import com.st.calculator.solver.expression.ParsingException;
import com.st.calculator.solver.model.SolveBase;
import com.st.calculator.solver.model.SolveCalculate;
import com.st.calculator.solver.model.SolveFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.matheclipse.parser.client.SyntaxError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.SolveTask;

/** The solver as the equation page drives it: validate, SolveFactory, SolverEngine, callback. */
@RunWith(RobolectricTestRunner.class)
public class SolverTest {

    /**
     * Holds whichever callback arrives: result on success or error on failure. solve() stops
     * polling as soon as either one is set.
     */
    private static class Answer implements SolveTask.ResultCallback<ResultList> {
        ResultList result;
        Exception error;

        @Override
        public void onResult(ResultList result) {
            this.result = result;
        }

        @Override
        public void onError(String input, Exception e) {
            error = e;
            // The error toast is raised here, so toast() can later read the message the handler
            // picked for this exception.
            SolverErrorHandler.showError(RuntimeEnvironment.getApplication(), input, e);
        }
    }

    private static Answer solve(String... lines) throws InterruptedException {
        for (String line : lines) {
            // Validation runs on the calling thread before any solving starts, so an exception it
            // throws leaves solve() directly instead of arriving in Answer.error.
            ExpressionValidator.validate(line);
        }
        // The mode is set on the shared instance before every solve, so a value left by an earlier
        // test cannot change the outcome.
        NumericModeSetting.getInstance().setMode(1);
        Answer answer = new Answer();
        SolveBase item;
        // One line goes through createFromText and solveAsync. Two or more go through
        // createFromList and solveAsyncSimple, as the system x+y=3, x-y=1 does.
        if (lines.length == 1) {
            item = SolveFactory.createFromText(lines[0]);
            SolverEngine.getInstance().solveAsync(item.getText(), answer);
        } else {
            item = SolveFactory.createFromList(new ArrayList<>(Arrays.asList(lines)));
            SolverEngine.getInstance().solveAsyncSimple(item.getText(), answer);
        }
        // Polls at most 3000 times with 20 ms sleeps, about a minute, and idles the main looper on
        // each pass so callbacks posted there run. On timeout both fields stay null, and a test
        // that reads result then fails with a NullPointerException.
        for (int i = 0; i < 3000 && answer.result == null && answer.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (answer.result != null) {
            // The solved item is attached only to a successful result, after the callback, so each
            // result carries the item it came from.
            answer.result.setSolution(item);
        }
        return answer;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void equationSolvesToItsRoot() throws Exception {
        ResultList result = solve("2x=6").result;
        assertTrue(result.isEquation());
        assertEquals(1, result.getGroupCount());
        ResultBean bean = result.getGroup(0).getBeans().get(0);
        assertEquals("x", bean.getLhs());
        // 2x=6 gives x=3, reported both as a bean with lhs x and value 3 and as the LaTeX line
        // checked next.
        assertEquals("3", bean.getValue());
        assertEquals("$$\\left[x\\right] = \\left[ 3\\right]$$", result.getGroup(0).getLatex());
    }

    @Test
    public void systemOfTwoGivesBothValues() throws Exception {
        ResultGroup group = solve("x+y=3", "x-y=1").result.getGroup(0);
        assertEquals("x", group.getBeans().get(0).getLhs());
        // The beans come in variable order: x=2, y=1, the only pair with 2+1=3 and 2-1=1.
        assertEquals("2", group.getBeans().get(0).getValue());
        assertEquals("y", group.getBeans().get(1).getLhs());
        assertEquals("1", group.getBeans().get(1).getValue());
    }

    @Test
    public void numericEqualityIsChecked() throws Exception {
        // With no variable, 2+3=5 is judged as an equality, so the item is both valid and correct.
        ResultItem item = solve("2+3=5").result.getAllItems().get(0);
        assertTrue(item.isValid());
        assertTrue(item.isCorrect());
    }

    @Test
    public void equationWithoutSolutionEndsInError() throws Exception {
        Answer answer = solve("x=x+1");
        // x=x+1 reduces to 0=1, so the solver reports NoSolutionException and the handler shows
        // its generic message.
        assertTrue(answer.error instanceof NoSolutionException);
        assertEquals("Unknown error", toast());
    }

    @Test
    public void malformedInputEndsInInputError() throws Exception {
        // "2x=" gets past validation and fails inside the parser, so its SyntaxError arrives
        // through the callback.
        assertTrue(solve("2x=").error instanceof SyntaxError);
        assertEquals("Please check the equation you entered", toast());
        // These three inputs fail before any solving starts and throw out of solve(). The catch
        // shows the toast itself, so the same message can be checked for each input.
        for (String input : new String[]{"(2x=6", "2x)=6", "2x+=6"}) {
            try {
                solve(input);
                // Reached only when solve() threw nothing, which fails the test with the input as
                // its message.
                throw new AssertionError(input);
            } catch (NonBalanceBracketException | ParsingException e) {
                SolverErrorHandler.showError(RuntimeEnvironment.getApplication(), input, e);
            }
            assertEquals("Please check the equation you entered", toast());
        }
    }

    @Test
    public void inverseFunctionNamesAreNotVariables() {
        // Only x becomes the solve variable: the letters of asin are not read as variables, and
        // "=" becomes "==".
        assertEquals("Solve(asin(x)==1,x)", SolveFactory.createFromText("asin(x)=1").getText());
    }

    @Test
    public void resultListWithoutSolutionSurvivesParcel() {
        // These beans are built straight from LaTeX strings, with no solution attached, so the
        // parcel round trip runs without any solve item.
        ResultList list = new ResultList();
        for (String solution : new String[]{"$$x=-2$$", "$$x=2$$"}) {
            ResultGroup group = new ResultGroup();
            group.addBean(new ResultBean(solution));
            list.addGroup(group);
        }
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first written byte.
        parcel.setDataPosition(0);
        ResultList read = ResultList.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.getGroupCount());
        // The value is derived from the bean's text: "$$x=2$$" reads back as "2" after the round
        // trip.
        assertEquals("2", read.getGroup(1).getBeans().get(0).getValue());
    }

    @Test
    public void cubeRootsKeepTheirWholeArgument() {
        // The cube root sign takes the whole following number: ³√81 becomes cbrt(81), not cbrt(8)
        // followed by 1.
        assertEquals("cbrt(8)+cbrt(81)", SolverErrorHandler.normalize("³√8+³√81"));
        assertEquals("cbrt(x)=2", SolverErrorHandler.normalize("³√x=2"));
    }

    @Test
    public void squareRootOfANumberIsSolved() throws Exception {
        assertEquals("2", solve("x=√4").result.getGroup(0).getBeans().get(0).getValue());
    }

    @Test
    public void calculationSolvesForItsOwnVariable() throws Exception {
        SolveCalculate calculation = new SolveCalculate("x=3");
        // A calculation becomes a Solve call for its own variable, and findItem can then locate x
        // in it.
        assertEquals("Solve(x==3,x)", calculation.getText());
        assertTrue(calculation.findItem("x") != null);
        // √(4)=2 has no variable and is checked as a true equality.
        assertTrue(solve("√(4)=2").result.getAllItems().get(0).isCorrect());
    }

    @Test
    public void emptyListSolvesAsEmptyText() {
        // An empty list of lines yields empty solve text.
        assertEquals("", SolveFactory.createFromList(new ArrayList<String>()).getText());
    }
}
