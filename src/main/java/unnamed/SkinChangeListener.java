package unnamed;

/**
 * What SkinManager tells of a skin change: the listener re-colours itself.
 */
public interface SkinChangeListener {
    /**
     * Carries no argument, so the change itself is not passed along.
     */
    void onSkinChanged();
}
