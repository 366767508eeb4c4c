/*
 * Substring test. Ignoring case lowercases both strings in the root locale, whatever the device
 * language.
 */
package textsearch;

import java.util.Locale;

public final class TextMatch {

    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (ignoreCase) {
            return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
        }
        return text.contains(part);
    }
}
