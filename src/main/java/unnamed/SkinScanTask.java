/*
 * Loads skin packages from the app's skin asset folder on a background thread in doInBackground,
 * then registers them with the host SkinManager on the main thread in onPostExecute. Names already
 * in host.skinMap are skipped. The listener learns whether the scan finished without an exception.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class SkinScanTask extends AsyncTask<Void, Void, List<SkinManager.SkinPackage>> {
    final SkinManager host;
    final SkinPathResolver skinResolver;
    final SkinTaskListener listener;

    SkinScanTask(SkinManager host, SkinPathResolver skinResolver, SkinTaskListener listener) {
        this.host = host;
        this.skinResolver = skinResolver;
        this.listener = listener;
    }

    protected List<SkinManager.SkinPackage> scanSkins(Void... params) {
        List<SkinManager.SkinPackage> skinSuites;
        try {
            skinSuites = new ArrayList<SkinManager.SkinPackage>();
            String[] skinSuiteNames = host.context.getAssets().list("skin");
            if (skinSuiteNames == null) {
                return skinSuites;
            }
            for (int i = 0; i < skinSuiteNames.length; i++) {

                String skinSuiteName = skinSuiteNames[i];
                if (!host.skinMap.containsKey(skinSuiteName)) {
                    String skinSuitePath = skinResolver.getSkinPath(host.context, skinSuiteName);
                    SkinManager.SkinPackage skinSuite = host.createSkinPackage(skinSuitePath, skinSuiteName);
                    // A null package is left out rather than failing the whole scan.
                    if (skinSuite != null) {
                        skinSuites.add(skinSuite);
                    }
                }
            }
            return skinSuites;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null, not an empty list, marks a failed scan; registerSkins then does nothing and the
        // listener gets false.
        return null;
    }

    protected void registerSkins(List<SkinManager.SkinPackage> skinSuites) {
        if (skinSuites == null) {
            return;
        }

        for (int i = 0; i < skinSuites.size(); i++) {
            SkinManager.SkinPackage skinSuite = skinSuites.get(i);
            // Packages are keyed by skin name, so a later put with the same name replaces the
            // earlier one.
            host.skinMap.put(skinSuite.skinName, skinSuite);
        }
    }

    @Override
    protected List<SkinManager.SkinPackage> doInBackground(Void[] params) {
        return scanSkins(params);
    }

    @Override
    protected void onPostExecute(List<SkinManager.SkinPackage> skinSuites) {
        registerSkins(skinSuites);
        if (listener != null) {
            // An empty but successful scan still reports true.
            listener.onTaskFinished(skinSuites != null);
        }
    }
}
