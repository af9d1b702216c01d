/*
 * Resolves a color state list for a resource id, caching lists inflated from XML for each
 * resources-and-theme pair. A lookup under the shared cache lock returns a cached entry only if
 * its stored configuration still equals the current one. On a miss, the resource value is read
 * into a per-thread TypedValue, and XML lists are inflated with the theme and appended to the
 * cache. Any other case falls back to the platform call, and drawables are handed straight to
 * AppCompatResources.
 */
package app.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.res.ColorStateListInflaterCompat;

import res.ResourceCache;

import java.util.WeakHashMap;

@SuppressLint(value={"RestrictedAPI"})
public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, int n) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> typedValues = ResourceCache.typedValueHolder;
        ResourceCache.CacheKey key = new ResourceCache.CacheKey(resources, theme);
        ColorStateList inflated = null;
        ColorStateList result = null;
        // The lock covers only the lookup and the later insert, not inflation, so two threads
        // missing at once may both inflate the same id.
        synchronized (ResourceCache.cacheLock) {
            SparseArray<ResourceCache.CacheEntry> entries = ResourceCache.colorStateCaches.get(key);
            if (entries != null && entries.size() > 0) {
                ResourceCache.CacheEntry entry = entries.get(n);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        result = entry.value;
                    } else {
                        // A stale entry is dropped so the code below inflates it again under the
                        // new configuration.
                        entries.remove(n);
                    }
                }
            }
        }
        if (result == null) {
            // Each thread keeps one reusable TypedValue, so this needs no lock and allocates only
            // on a thread's first call.
            TypedValue value = typedValues.get();
            if (value == null) {
                value = new TypedValue();
                typedValues.set(value);
            }
            // Passing true follows references, so the type checked below is that of the final
            // value.
            resources.getValue(n, value, true);
            int type = value.type;
            // Plain color values are left to the framework; only XML color lists are inflated and cached.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(n);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    // The parser is closed even when inflation throws, leaving inflated null so
                    // the platform path runs instead.
                    xml.close();
                }
            }
            if (inflated != null) {
                synchronized (ResourceCache.cacheLock) {
                    WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> caches = ResourceCache.colorStateCaches;
                    SparseArray<ResourceCache.CacheEntry> entries = caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    // The configuration is stored so a later lookup can tell the entry has gone
                    // stale.
                    entries.append(n, new ResourceCache.CacheEntry(inflated, key.resources.getConfiguration()));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = resources.getColorStateList(n, theme);
            } else {
                result = resources.getColorStateList(n);
            }
        }
        return result;
    }

    public static Drawable getDrawable(Context context, int n) {
        return AppCompatResources.getDrawable(context, n);
    }
}
