package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of SolveTask's executor: numbered, in the background, and not holding the process open.
 */
public class SolveThreadFactory implements ThreadFactory {
    /**
     * Atomic because the executor may ask for threads from several threads. Names run SolveTask
     * #1, #2, and so on.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "SolveTask #" + count.getAndIncrement());
        thread.setDaemon(true);
        // Priority 4, one below normal.
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }
}
