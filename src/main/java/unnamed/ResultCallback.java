package unnamed;

class ResultCallback extends SkinLoadCallback {
    final SkinManager manager;

    /**
     * Restores the saved skin: one that can no longer be loaded gives way to the default skin.
     */
    ResultCallback(SkinManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onFailure() {
        this.manager.loadSkin("default.skin", null);
    }

    @Override
    public void onSuccess() {
    }
}
