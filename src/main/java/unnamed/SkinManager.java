/*
 * Singleton that switches the app's look between skin packages. init stores the application
 * context, registers the app's own resources as "default.skin", then reloads the name saved in
 * SkinPrefs. Each SkinPackage wraps a Resources object; one built from an archive file is read
 * through an AssetManager pointed at that path. Applying a package records its Resources and
 * package name. Every getter then looks up the app resource's entry name in the skin and falls
 * back to the app's own value when the skin lacks it or the default skin is active. init must run
 * first, since only getColor checks for a missing context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkinManager {

    /**
     * Lock used only by getInstance's second, locked check.
     */
    private static Object instanceLock = new Object();
    private static SkinManager instance;

    /**
     * Application context set by init; stays null until then.
     */
    Context context;
    /**
     * Resources and package name of the applied skin, both set together by applySkin and used in
     * every getIdentifier lookup.
     */
    private Resources skinResources;
    private String packageName;

    /**
     * Name of the applied skin; loadSkin does nothing when asked for this name again.
     */
    private String currentSkinName;


    /**
     * Skin name to package. Insertion order is kept, so getAllSkinInfos lists skins in the order
     * they were added, with the default first because init adds it before anything else.
     */
    LinkedHashMap<String, SkinPackage> skinMap = new LinkedHashMap<>();

    /**
     * 是否在使用默认皮肤
     */
    private boolean usingDefaultSkin = true;
    /**
     * Created on first addListener; null means there is no one to notify.
     */
    private List<SkinChangeListener> listeners;


    // 供异步任务应用已加载的皮肤
    static void applyLoadedSkin(SkinManager manager, SkinPackage skinPackage) {
        // Gives package code access to the private applySkin. Like applySkin, it does not notify
        // listeners.
        manager.applySkin(skinPackage);
    }

    private SkinManager() {

    }

    public boolean isUsingSkin() {
        return !usingDefaultSkin;
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {

        // Keeps the application context, so the singleton does not hold on to the Context passed
        // in.
        this.context = context.getApplicationContext();
        // The default skin must be in the map before the restore, so a saved "default.skin" is
        // found and applied at once instead of going through the async task.
        loadDefaultSkin();
        restoreSavedSkin();
    }


    private void loadDefaultSkin() {
        SkinPackage skinPackage;
        skinPackage = new SkinPackage(context.getResources(), "default.skin", context.getPackageName());
        skinMap.put(skinPackage.skinName, skinPackage);

    }


    private void restoreSavedSkin() {
        final String lastSkinName = SkinPrefs.getCustomSkinPath(context);
        // The saved name goes through the normal loadSkin checks; a name that is null or not a
        // skin file is ignored.
        loadSkin(lastSkinName, new ResultCallback(this));
    }

    public void loadSkin(String skinName, SkinLoadCallback callBack) {
        // TextUtils.equals treats two nulls as equal, so right after init a null name returns
        // here. In this case, and when the check below fails, the callback is never called.
        if (TextUtils.equals(skinName, currentSkinName)) {
            return;
        }
        if (!SkinPrefs.isSkinFile(skinName)) {
            return;
        }
        // A package already in the map is applied, listeners are told and the callback runs, all
        // on the calling thread; otherwise loading is handed to loadSkinAsync.
        SkinPackage skinPackage = skinMap.get(skinName);
        if (skinPackage != null) {
            applySkin(skinPackage);
            notifyListeners();
            if (callBack != null) {
                callBack.onSuccess();
            }
        } else {
            loadSkinAsync(skinName, callBack, new SimpleSkinTaskListener(false));
        }
    }

    public void loadSkinAsync(String skinName, SkinLoadCallback callBack, SkinTaskListener listener) {
        new LoadSkinTask(this, callBack, listener).execute(skinName);
    }

    final SkinPackage createSkinPackage(String skinPackagePath, String skinName) {
        // A path that does not exist yields null instead of an exception.
        if (!new File(skinPackagePath).exists()) {
            return null;
        }
        try {
            // Reads the package name from the archive. If the file cannot be parsed, info is null
            // and the dereference below fails inside the try, so the method returns null.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPackagePath, PackageManager.GET_ACTIVITIES);
            // AssetManager's constructor and addAssetPath are not public SDK API, so both are
            // reached by reflection.
            AssetManager assetManager = AssetManager.class.newInstance();
            assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, skinPackagePath);
            Resources superRes = context.getResources();
            // Shares the app's display metrics and configuration, so density and locale qualifiers
            // in the skin resolve as they do in the app.
            Resources skinResource = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
            return new SkinPackage(skinResource, skinName, info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void scanSkins(SkinTaskListener listener) {
        new SkinScanTask(this, new SkinPathResolver(), listener).execute();
    }

    private void applySkin(SkinPackage skinPackage) {
        // Saves the name so the next init restores this skin. Listeners are not notified here;
        // loadSkin does that after applying.
        currentSkinName = skinPackage.skinName;
        SkinPrefs.setCustomSkinPath(context, skinPackage.skinName);
        packageName = skinPackage.skinPackageName;
        // SkinPrefs decides whether this name is the default skin; when it is, every getter skips
        // the skin lookup.
        usingDefaultSkin = SkinPrefs.isDefaultSkin(skinPackage.skinName);
        skinResources = skinPackage.resources;
    }


    public void addListener(SkinChangeListener listener) {
        // Duplicates are ignored, so a listener is notified at most once per change.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SkinChangeListener listener) {
        if (listeners == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        // Listeners must not add or remove listeners from inside onSkinChanged, because the list
        // is iterated directly.
        for (SkinChangeListener listener : listeners) {
            listener.onSkinChanged();
        }
    }

    public int getColor(int id) {
        //如果未初始化
        if (context == null) {
            // Before init, every color reads as white.
            return Color.WHITE;
        }
        int finalColor = context.getResources().getColor(id);
        if (skinResources == null || usingDefaultSkin) {
            return finalColor;
        }
        // Maps an app id to the skin by entry name. If the skin has no color with that name,
        // getIdentifier gives 0, getColor(0) throws NotFoundException, and the app color read
        // above is returned.
        String colorName = context.getResources().getResourceEntryName(id);
        int resId = skinResources.getIdentifier(colorName, "color", packageName);
        try {
            finalColor = skinResources.getColor(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return finalColor;
    }


    public int getDimension(int id) {
        // Read as a pixel offset, so the value is truncated to an int; a missing skin value keeps
        // the app's value.
        int finalDimension = context.getResources().getDimensionPixelOffset(id);
        if (skinResources == null || usingDefaultSkin) {
            return finalDimension;
        }
        String name = context.getResources().getResourceEntryName(id);
        int identifierId = skinResources.getIdentifier(name, "dimen", packageName);
        try {
            finalDimension = skinResources.getDimensionPixelOffset(identifierId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return finalDimension;
    }

    public String getString(int id) {
        String finalString = context.getResources().getString(id);
        //如果使用默认皮肤
        if (skinResources == null || usingDefaultSkin) {
            return finalString;
        }
        String stringName = context.getResources().getResourceEntryName(id);
        String skinString = getSkinString(stringName, skinResources, packageName);
        // A null or empty skin string falls back to the app's own string.
        return TextUtils.isEmpty(skinString) ? finalString : skinString;
    }

    public String getSkinString(String name, Resources skinResource, String packageName) {
        int identify = skinResource.getIdentifier(name, "string", packageName);
        String stringName = null;
        try {
            // Any failure, including an id of 0 for a missing name, is caught and yields null.
            stringName = skinResource.getString(identify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringName;
    }

    public Typeface getTypeface(String name) {
        // The app's own asset is loaded first and outside any try, so the name must exist in the
        // app's assets. A skin asset with the same name then replaces it.
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), name);
        //如果使用默认皮肤
        if (skinResources == null || usingDefaultSkin) {
            return typeface;
        }
        AssetManager skinAssetManager = skinResources.getAssets();
        //皮肤包中查找
        try {
            typeface = Typeface.createFromAsset(skinAssetManager, name);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return typeface;
    }

    /**
     * 获取Drawable
     */
    @SuppressLint("NewApi")
    public Drawable getDrawable(int id) {
        // Read from the app first, so it is returned if the skin has no drawable with the same
        // entry name.
        Drawable finalDrawable = context.getResources().getDrawable(id);
        //如果使用默认皮肤
        if (skinResources == null || usingDefaultSkin) {
            return finalDrawable;
        }
        //根据app中对应资源获取名字
        String resourceEntryName = context.getResources().getResourceEntryName(id);
        //获取skin资源
        Drawable resDrawable = getDrawableByName(resourceEntryName, skinResources, packageName);
        return resDrawable == null ? finalDrawable : resDrawable;
    }

    public Drawable getDrawableByName(String resourceEntryName, Resources skinResources, String packageName) {
        // A name missing from the skin gives id 0, and the NotFoundException that follows is
        // caught, so callers get null.
        int skinId = skinResources.getIdentifier(resourceEntryName, "drawable", packageName);
        Drawable result = null;
        try {
            // The overload with a theme argument is used on API 22 and later, passing no theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                result = skinResources.getDrawable(skinId, null);
            } else {
                result = skinResources.getDrawable(skinId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Drawable getMipmap(int id) {
        Drawable finalDrawable = context.getResources().getDrawable(id);
        //如果使用默认皮肤
        if (skinResources == null || usingDefaultSkin) {
            return finalDrawable;
        }
        //根据app中对应资源获取名字
        String resourceEntryName = context.getResources().getResourceEntryName(id);
        //获取skin资源
        int skinId = skinResources.getIdentifier(resourceEntryName, "mipmap", packageName);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                finalDrawable = skinResources.getDrawable(skinId, null);
            } else {
                finalDrawable = skinResources.getDrawable(skinId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return finalDrawable;
    }

    /**
     * 获取ColorStateList
     */
    public ColorStateList getColorStateList(int id) {
        boolean usingSkinResource = !(skinResources == null || usingDefaultSkin);
        //根据app中对应资源获取名字
        String resourceEntryName = context.getResources().getResourceEntryName(id);
        //如果是使用默认的资源id，去skinResource中查找名字相同的id
        if (usingSkinResource) {
            //获取资源id
            int skinId = skinResources.getIdentifier(resourceEntryName, "color", packageName);
            // Id 0 means the skin lacks this name, so the app's own list is tried instead.
            if (skinId == 0) {//如果skin没有找到，找默认的或者有没有配置color标签的
                try {
                    return context.getResources().getColorStateList(id);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {//如果skin找到
                try {
                    return skinResources.getColorStateList(skinId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                return context.getResources().getColorStateList(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        // Reached only when no list could be loaded. The zero-filled state set matches every
        // state, so the result shows the app's plain color in all states.
        int[] colors = new int[]{context.getResources().getColor(id)};
        int[][] states = new int[1][1];
        return new ColorStateList(states, colors);
    }


    /**
     * labelName is the string resource name used for each skin's display label, not a skin id.
     */
    public ArrayList<SkinInfo> getAllSkinInfos(String labelName, String drawableName) {
        // One entry per loaded skin. The preview comes from drawableName and the label from
        // labelName, both looked up by name in that skin's resources, so either can be null when
        // the skin lacks it.
        ArrayList<SkinInfo> skinList = new ArrayList<>(skinMap.size());
        for (String id : skinMap.keySet()) {
            SkinPackage skinPackage = skinMap.get(id);
            Drawable drawable = getDrawableByName(drawableName, skinPackage.resources, skinPackage.skinPackageName);

            String skinName = skinPackage.skinName;
            // Marks the entry whose file name equals the applied skin's.
            boolean isSelected = TextUtils.equals(skinName, currentSkinName);
            String displayName = getSkinString(labelName, skinPackage.resources, skinPackage.skinPackageName);
            SkinInfo info = new SkinInfo(drawable, displayName, skinName, isSelected);
            skinList.add(info);
        }
        return skinList;
    }

    public class SkinInfo {
        public String skinName;
        /**
         * 预览图
         */
        public Drawable drawable;
        public String path;
        public boolean isSelected;

        /**
         * skinName holds the display name, path the skin's file name that loadSkin takes, and
         * isSelected whether the skin is the current one.
         */
        SkinInfo(Drawable drawable, String displayName, String skinName, boolean isSelected) {
            this.drawable = drawable;
            this.skinName = displayName;
            this.path = skinName;
            this.isSelected = isSelected;
        }
    }


    /**
     * A loaded skin's Resources with the name it is stored under and the package name its
     * resources are looked up in. The default entry uses the app's own Resources and package name.
     */
    class SkinPackage {
        Resources resources;
        String skinName;//皮肤名字
        String skinPackageName;//皮肤的包名

        SkinPackage(Resources resources, String skinName, String skinPackageName) {
            this.resources = resources;
            this.skinName = skinName;
            this.skinPackageName = skinPackageName;
        }

        @Override
        public String toString() {
            return "skinName=" + skinName + "--skinPackageName=" + skinPackageName + "--resources==" + resources;
        }
    }

}
