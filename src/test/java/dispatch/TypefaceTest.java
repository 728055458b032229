/*
 * Tests the typeface-loading use of MultiTypeHolder through the static TypefaceCompatHelper.impl.
 * Typefaces are built from resource font entries, from font infos read by URI, and from an input
 * stream. Because impl is static, its delegate map carries entries from one test to the next.
 */
package dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import fontfamily.FontFamilyEntry;
import fontfamily.FontFileEntry;
import fontprovider.FontInfo;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import typeface.TypefaceCompatHelper;

@RunWith(RobolectricTestRunner.class)
public class TypefaceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final MultiTypeHolder impl = TypefaceCompatHelper.impl;

    @Test
    public void familyLoadsTheClosestEntryCachesItAndMapsItsHandle() {
        Resources resources = context.getResources();
        // Framework drawable ids serve as the entries' resource ids.
        int bold = android.R.drawable.ic_delete;
        FontFamilyEntry family = new FontFamilyEntry(new FontFileEntry[] {
                new FontFileEntry(android.R.drawable.ic_input_add, "regular.ttf", 400, false),
                new FontFileEntry(bold, "bold.ttf", 700, false)});
        // A BOLD request picks the 700-weight entry over the 400 one. The result is cached under
        // the uid built from the resources, the bold id, "bold.ttf", 0 and the style.
        Typeface typeface = impl.createFromFontFamily(context, family, resources, Typeface.BOLD);
        assertNotNull(typeface);
        assertSame(typeface, TypefaceCompatHelper.typefaceCache.get(TypefaceCompatHelper.createResourceUid(resources, bold, "bold.ttf", 0, Typeface.BOLD)));
        assertTrue(((Map<?, ?>) impl.delegate).containsValue(family));
        // A family with no entries gives null.
        assertNull(impl.createFromFontFamily(context, new FontFamilyEntry(new FontFileEntry[0]), resources, Typeface.NORMAL));
    }

    @Test
    public void fontInfosReadTheClosestUri() throws Exception {
        File italic = new File(context.getCacheDir(), "italic.ttf");
        Files.write(italic.toPath(), new byte[] {1, 2, 3});
        FontInfo[] fonts = {
                new FontInfo(Uri.fromFile(new File(context.getCacheDir(), "missing.ttf")), 400, false),
                new FontInfo(Uri.fromFile(italic), 400, true)};
        // ITALIC picks the italic file, which exists. NORMAL picks the missing file and gives
        // null, so there is no fallback to another entry.
        assertNotNull(impl.createFromFontInfos(context, fonts, Typeface.ITALIC));
        assertNull(impl.createFromFontInfos(context, fonts, Typeface.NORMAL));
        assertNull(impl.createFromFontInfos(context, new FontInfo[0], Typeface.NORMAL));
    }

    @Test
    public void inputStreamGivesATypefaceAndLeavesNoTempFile() {
        assertNotNull(impl.createFromInputStream(context, new ByteArrayInputStream(new byte[] {1, 2, 3})));
        // No file is left in the cache directory after the stream is read.
        assertEquals(0, context.getCacheDir().list().length);
    }
}
