// Stand-in for the Airship SDK's locale manager (not served by any registry here): the locale the
// SDK uses, with an override kept in the SDK's preferences. Field names are the callers'.
package com.urbanairship.locale;

import com.urbanairship.PreferenceDataStore;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocaleManager {
    /** The SDK's preferences. */
    public final PreferenceDataStore d;
    /** Locale change listeners. */
    public final List<LocaleChangedListener> c = new CopyOnWriteArrayList<>();

    private Locale current;

    public LocaleManager(PreferenceDataStore dataStore) {
        d = dataStore;
    }

    /** The locale in force: the stored override, else the default locale. */
    public synchronized Locale getLocale() {
        String language = d.getString("com.urbanairship.LOCALE_OVERRIDE_LANGUAGE", null);
        Locale locale;
        if (language == null) {
            locale = Locale.getDefault();
        } else {
            String country = d.getString("com.urbanairship.LOCALE_OVERRIDE_COUNTRY", "");
            String variant = d.getString("com.urbanairship.LOCALE_OVERRIDE_VARIANT", "");
            locale = new Locale(language, country == null ? "" : country, variant == null ? "" : variant);
        }
        // the same object is returned while the locale stays the same
        if (!locale.equals(current)) current = locale;
        return current;
    }

    public interface LocaleChangedListener {
        void onLocaleChanged(Locale locale);
    }
}
