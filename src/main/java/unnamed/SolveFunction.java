package unnamed;

import com.st.calculator.solver.NumericModeSetting;

/**
 * One solve job that SolveRunner runs off the main thread: turns the input into a result.
 */
public interface SolveFunction<R, I> {
    /**
     * Called on an executor thread. An exception thrown here reaches the callback's onError.
     */
    R solve(I expression, NumericModeSetting mode);
}
