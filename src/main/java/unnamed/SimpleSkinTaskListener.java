package unnamed;

/**
 * A skin task listener that, when asked to, re-colours the registered views once a task succeeds.
 */
public class SimpleSkinTaskListener implements SkinTaskListener {
    private final boolean notifyViews;

    public SimpleSkinTaskListener(boolean notifyViews) {
        this.notifyViews = notifyViews;
    }

    @Override
    public void onTaskFinished(boolean success) {
        // A failed task never re-colours. With notifyViews false, nothing happens either way.
        if (success && notifyViews) {
            SkinManager.getInstance().notifyListeners();
        }
    }
}
