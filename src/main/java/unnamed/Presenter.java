package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Evaluates one input off the UI thread (EvaluateRunnable) and hands the result to the callback
 * unless cancelled first.
 */
public class Presenter extends CalcOutput {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    final CalcInput context;
    ExpressionFormatter formatter;
    private final Callback callback;
    private volatile boolean cancelled;
    private Future<?> future;

    public Presenter(Callback callback, CalcInput input) {
        this.callback = callback;
        this.context = input;
    }

    @Override
    public void start() {
        future = EXECUTOR.submit(new EvaluateRunnable(this));
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
        }
    }

    void showResult(CalcResult result) {
        if (!cancelled) {
            callback.onResult(result);
        }
    }
}
