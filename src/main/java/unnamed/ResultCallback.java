package unnamed;

class ResultCallback extends ResultListener.Callback {
    final SkinManager engine;

    /**
     * Both outcomes report through the manager given here.
     */
    ResultCallback(SkinManager manager) {
        super();
        this.engine = manager;
    }

    @Override
    public void onFailure() {
        this.engine.applySkin(new SkinResult(false));
    }

    @Override
    public void onSuccess() {
        this.engine.applySkin(new SkinResult(false));
    }
}
