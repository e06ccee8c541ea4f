package unnamed;

/**
 * What a skin load reports: onStart before a load that runs in the background, then onSuccess or
 * onFailure.
 */
public abstract class SkinLoadCallback {

    /**
     * Empty by default, so subclasses need supply only the two outcomes.
     */
    public void onStart() {
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
