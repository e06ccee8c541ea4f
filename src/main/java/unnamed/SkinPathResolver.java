package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a skin package from assets/skin to a file, since an asset path is no file the
 * AssetManager can add. A copy that fails leaves no file behind.
 */
class SkinPathResolver {

    String getSkinPath(Context context, String skinName) {
        // Each name always maps to the same file under cache/skin, and FileOutputStream truncates
        // it, so a later call overwrites the earlier copy.
        File file = new File(new File(context.getCacheDir(), "skin"), skinName);
        // The result of mkdirs is ignored; it is false for an existing folder too.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("skin/" + skinName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            file.delete();
        }
        return file.getAbsolutePath();
    }
}
