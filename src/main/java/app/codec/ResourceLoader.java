/*
 * Resolves color state lists through a shared cache keyed by Resources and Theme, with one
 * SparseArray of entries per key. A hit counts only while configuration and theme still match. On
 * a miss the XML is inflated here and cached, and anything not inflated goes to the framework.
 * Drawables go straight to DrawableManager.
 */
package app.codec;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

import drawables.DrawableManager;
import resources.ColorStateListCache;
import resources.ColorStateListCacheEntry;
import resources.ColorStateListInflater;
import resources.ResourcesThemeKey;

public abstract class ResourceLoader {
    public static ColorStateList loadColorStateList(Context ctx, int resId) {
        Resources resources = ctx.getResources();
        Resources.Theme theme = ctx.getTheme();
        ResourcesThemeKey key = new ResourcesThemeKey(resources, theme);
        ColorStateList cached = null;
        // The lock covers only lookup and eviction here, plus the store below; resolving and
        // inflating run outside it.
        synchronized (ColorStateListCache.lock) {
            SparseArray entries = (SparseArray) ColorStateListCache.cache.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(resId);
                if (entry != null) {
                    // A cached entry is only valid while configuration and theme still match
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        // A stale entry is dropped, so the resource is resolved again and a fresh
                        // entry is appended below.
                        entries.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        } else {
            // One TypedValue per thread is reused, which avoids an allocation per call without
            // threads sharing it.
            ThreadLocal typedValueHolder = ColorStateListCache.typedValue;
            TypedValue value = (TypedValue) typedValueHolder.get();
            if (value == null) {
                value = new TypedValue();
                typedValueHolder.set(value);
            }
            // Passing true resolves references, so value.type describes the final value.
            resources.getValue(resId, value, true);
            ColorStateList in = null;
            // Plain color values are left to the framework
            if (value.type >= 28 && value.type <= 31) {
                in = null;
            } else {
                // The parser is closed in finally even when inflation throws; a failure only logs
                // a warning and leaves in null.
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    in = ColorStateListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    xml.close();
                }
            }


            // in is null both for color ints and for failed inflation; either way nothing is
            // cached and the framework resolves it.
            if (in != null) {
                synchronized (ColorStateListCache.lock) {
                    WeakHashMap cache = ColorStateListCache.cache;
                    SparseArray entries = (SparseArray) cache.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(key, entries);
                    }
                    // The entry keeps the current configuration and theme so the check above can
                    // validate later hits. append replaces any existing entry for the same id.
                    entries.append(resId, new ColorStateListCacheEntry(in, key.resources.getConfiguration(), theme));
                }
                return in;
            } else {
                return resources.getColorStateList(resId, theme);
            }
        }
    }

    public static Drawable loadDrawable(Context ctx, int resId) {
        return DrawableManager.getInstance().getDrawable(ctx, resId);
    }
}
