/*
 * Holds the numeric mode and result callback for a solve job and exposes one static thread pool
 * shared by all subclasses.
 */
package unnamed;

import com.st.calculator.solver.NumericModeSetting;
import com.st.calculator.solver.ResultList;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class SolveTask {

    public final static int cpuCount = Runtime.getRuntime().availableProcessors();
    public final static int corePoolSize = cpuCount + 1;
    public final static int maximumPoolSize = cpuCount * 2 + 1;
    public final static ThreadFactory threadFactory = new SolveThreadFactory();
    public final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(128);
    /**
     * With four processors this gives 5 core and 9 maximum threads; extra threads start only when
     * the 128-slot queue is full, idle extras end after one second, and with both full the default
     * policy rejects new tasks.
     */
    public final static Executor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);

    protected NumericModeSetting mode;
    protected ResultCallback callback;

    public SolveTask(NumericModeSetting mode, ResultCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    public interface ResultCallback<R> {
        void onResult(R result);

        void onError(String errorInfo, Exception e);
    }
}
