package unnamed;

/**
 * A calculation that runs on its own and reports to its Callback.
 */
public abstract class CalcOutput {

    /**
     * Implementations report through Callback; start and cancel return nothing.
     */
    public abstract void start();

    public abstract void cancel();

    public interface Callback {
        void onInput(CalcInput input);

        /** May be called off the UI thread. */
        void onResult(CalcResult result);

        void cancelCalculation();

        CalcResult getLastResult();
    }
}
