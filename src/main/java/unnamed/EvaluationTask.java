package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Evaluates one input off the UI thread (EvaluateRunnable) and hands the result to the callback on
 * the UI thread, where cancel() is called, unless cancelled first: a newer input is never
 * overwritten by a stale answer.
 */
public class EvaluationTask extends CalcOutput {
    /**
     * One worker thread runs evaluations one at a time in submission order, so a new input waits
     * behind any evaluation still running.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    final CalcInput input;
    ExpressionFormatter formatter;
    private final Callback callback;
    private volatile boolean cancelled;
    private Future<?> future;

    public EvaluationTask(Callback callback, CalcInput input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void start() {
        future = EXECUTOR.submit(new EvaluateRunnable(this));
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (future != null) {
            // cancel(false) does not interrupt an evaluation that is already running. The
            // cancelled flag is what keeps its result from reaching the callback.
            future.cancel(false);
        }
    }

    void showResult(CalcResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This is checked on the main thread at delivery, so a cancel() made there after the
            // post still drops the result.
            if (!cancelled) {
                callback.onResult(result);
            }
        });
    }
}
