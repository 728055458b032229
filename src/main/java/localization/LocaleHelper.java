/*
 * Keeps a Context and turns locale strings into Locale objects.
 */
package localization;

import android.content.Context;

import java.util.Locale;

public class LocaleHelper {

    public final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    /** Takes "fr", "pt_BR" or "pt-BR". */
    public static Locale parseLocale(String language) {
        // Underscores become hyphens because forLanguageTag reads BCP 47 tags, so "pt_BR" parses
        // as Portuguese, Brazil.
        return Locale.forLanguageTag(language.replace('_', '-'));
    }
}
