/*
 * Holds shared static state for caching color state lists: a per-thread TypedValue slot, a lock
 * object, and a weak map from a Resources and Theme pair to a sparse array of entries. Each entry
 * pairs a list with the Configuration it was made under. Only the state is declared here;
 * WeakHashMap is not synchronized, and cacheLock is the object provided for guarding it.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Color state lists inflated from XML, kept per Resources and Theme pair.
 */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
    public static final Object cacheLock = new Object();
    /**
     * Keys are held weakly, so a pair drops out once nothing else references its CacheKey; each
     * sparse array is keyed by int.
     */
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) return false;
            CacheKey that = (CacheKey) o;
            // Theme may be null and then matches only a null theme; resources is compared with
            // equals, so it must be non-null on the receiving key.
            return resources.equals(that.resources) && Objects.equals(theme, that.theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;

        public CacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }
}
