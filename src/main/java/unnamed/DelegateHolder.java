package unnamed;

/**
 * Holds the delegate set through DelegateAware. The field stays null until setDelegate is called.
 */
public abstract class DelegateHolder implements DelegateAware {

    protected DelegateTarget delegate;

    @Override
    public void setDelegate(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
