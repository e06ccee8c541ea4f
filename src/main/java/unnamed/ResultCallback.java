package unnamed;

class ResultCallback extends SkinLoadCallback {
    final SkinManager engine;

    /**
     * Restores the saved skin: one that can no longer be loaded gives way to the default skin.
     */
    ResultCallback(SkinManager manager) {
        super();
        this.engine = manager;
    }

    @Override
    public void onFailure() {
        this.engine.loadSkin("default.skin", null);
    }

    @Override
    public void onSuccess() {
    }
}
