/*
 * Runs one solve job on the executor inherited from SolveTask and posts the outcome to the main
 * thread through a single handler that every runner shares. The callback is captured when run is
 * called. The mode is read from the field when the job actually runs on the worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.st.calculator.solver.NumericModeSetting;

/**
 * Runs a SolveFunction on SolveTask's executor and answers the callback on the main thread, with
 * the result or with the input and the exception. A null callback gets no answer.
 */
public class SolveRunner<R, I> extends SolveTask {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SolveRunner(NumericModeSetting mode, ResultCallback<R> callback) {
        super(mode, callback);
    }

    @SuppressWarnings("unchecked")
    public void run(final SolveFunction<R, I> function, final I input) {
        final ResultCallback<R> resultCallback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Exception from solve, checked or unchecked, goes to onError with the
                    // input converted by String.valueOf. Errors that are not Exceptions are not
                    // caught here.
                    final R result = function.solve(input, mode);
                    if (resultCallback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultCallback.onResult(result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (resultCallback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultCallback.onError(String.valueOf(input), e);
                            }
                        });
                    }
                }
            }
        });
    }
}
