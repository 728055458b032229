/*
 * Shared typeface state: a static MultiTypeHolder, a 16-entry LRU cache of Typefaces keyed by
 * string, and a builder for resource-based string keys.
 */
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import dispatch.MultiTypeHolder;

public final class TypefaceCompatHelper {

    public static final MultiTypeHolder impl = new MultiTypeHolder(7);

    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    public static String createResourceUid(Resources resources, int id, String fileName, int cookie, int style) {
        // Joins package name, file name, cookie, id and style with hyphens, so package p, file
        // f.ttf, cookie 0, id 5 and style 1 give "p-f.ttf-0-5-1"; getResourcePackageName throws
        // Resources.NotFoundException for an unknown id.
        return resources.getResourcePackageName(id) + '-' + fileName + '-' + cookie + '-' + id + '-' + style;
    }
}
