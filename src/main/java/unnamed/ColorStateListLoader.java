package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Helper for loading {@link ColorStateList}s and {@link Drawable}s from resources.
 */
public final class ColorStateListLoader {

    /**
     * One TypedValue per thread is reused for every lookup on that thread, so concurrent callers
     * never share one.
     */
    private final static ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();

    /**
     * Weak keys let a Context be collected together with its cached lists.
     */
    private final static WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>
            colorStateListCaches = new WeakHashMap<>(0);

    /**
     * Guards the map and every SparseArray in it, since neither is thread-safe.
     */
    private final static Object cacheLock = new Object();

    /**
     * Load a {@link ColorStateList} from a resource ID. Below API 23 inflated lists are
     * cached per context and configuration.
     *
     * @param context the context
     * @param resId   the ColorStateList resource identifier
     * @return the requested ColorStateList
     */
    public static ColorStateList loadColorStateList(Context context,
                                                    int resId) {
        // From API 23 the platform resolves the list with the theme itself, so the cache is
        // bypassed.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }

        // On a cache miss the list is inflated and cached. Null means the resource is a plain
        // color or its parse failed.
        csl = inflateColorStateList(context, resId);
        if (csl != null) {
            addColorStateListToCache(context, resId, csl);
            return csl;
        }

        // Failing that, fall back to ContextCompat
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Load a {@link Drawable} from a resource ID.
     *
     * @param context the context
     * @param resId   the Drawable resource identifier
     * @return the requested Drawable
     */
    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value is not XML, so parsing is skipped and the ContextCompat fallback
        // handles it.
        if (isColorType(context, resId)) {
            // The resource is a color, so we can't parse it as a list
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return ColorStateListInflater.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            final SparseArray<ColorStateListCacheEntry> entries = colorStateListCaches.get(context);
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry entry = entries.get(resId);
                // An entry cached under another configuration is dropped, so the list is inflated
                // again for the current one.
                if (entry != null) {
                    // Check the configuration hasn't changed.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;

                    } else {
                        // If it has changed, remove the cached value
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    private static void addColorStateListToCache(Context context, int resId,
                                                 ColorStateList csl) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCaches.put(context, entries);
            }
            // append falls back to put when resId is not above the last key, so a repeated id
            // replaces its entry and stored configuration.
            entries.append(resId, new ColorStateListCacheEntry(csl,
                    context.getResources().getConfiguration()));
        }
    }

    private static boolean isColorType(Context context, int resId) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();
        r.getValue(resId, value, true);
        // Both bounds are inclusive, so every color int type counts.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = tlsTypedValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tlsTypedValue.set(tv);
        }
        return tv;
    }

    private static class ColorStateListCacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList csl, Configuration c) {
            colorStateList = csl;
            configuration = c;
        }
    }

}
