/*
 * The AsyncTask builds the skin in three steps. onPreExecute tells the callback it started, and
 * doInBackground resolves the path and builds the package through the host. On the UI thread,
 * onPostExecute stores, applies and broadcasts a non-null package, then reports the outcome.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Loads one skin from assets/skin in the background, registers it and applies it to the
 * registered views.
 */
class LoadSkinTask extends AsyncTask<String, Void, SkinManager.SkinPackage> {
    private final SkinManager host;
    private final SkinLoadCallback callback;
    private final SkinTaskListener listener;

    LoadSkinTask(SkinManager host, SkinLoadCallback callback, SkinTaskListener listener) {
        this.host = host;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected SkinManager.SkinPackage doInBackground(String... skinNames) {
        // Only skinNames[0] is read, so execute needs at least one name.
        String path = new SkinPathResolver().getSkinPath(host.context, skinNames[0]);
        return host.createSkinPackage(path, skinNames[0]);
    }

    @Override
    protected void onPostExecute(SkinManager.SkinPackage skinPackage) {
        if (skinPackage != null) {
            host.skinMap.put(skinPackage.skinName, skinPackage);
            SkinManager.applyLoadedSkin(host, skinPackage);
            host.notifyListeners();
        }
        // A null package means failure; the callback hears first, then the listener.
        if (callback != null) {
            if (skinPackage != null) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
        if (listener != null) {
            listener.onTaskFinished(skinPackage != null);
        }
    }
}
