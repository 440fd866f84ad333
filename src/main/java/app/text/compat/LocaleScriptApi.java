/*
 * Static DoNotInline wrapper that returns the script subtag of the given locale.
 */
package app.text.compat;

import androidx.annotation.DoNotInline;

import java.util.Locale;

public abstract class LocaleScriptApi {

    @DoNotInline
    public static String localeScript(Locale locale) {
        return locale.getScript();
    }
}
