package app.settings;

import tv.arte.plus7.mobile.presentation.util.LocaleChangedReceiver;

/**
 * Receives the receiver once, from LocaleChangedReceiver2 on its first broadcast.
 */
public interface LocaleChangedListener {
    void onLocaleChanged(LocaleChangedReceiver localeChangedReceiver);
}
