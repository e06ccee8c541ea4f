package unnamed;

/**
 * Told when a background skin task (a scan of assets/skin or the load of one skin) has finished.
 */
public interface SkinTaskListener {
    /**
     * success is false when the task produced no result at all.
     */
    void onTaskFinished(boolean success);
}
