package app.settings;

import tv.arte.plus7.mobile.presentation.util.LocaleChangedReceiver;

/**
 * Receives the receiver once, from LocaleChangedReceiverBase on its first broadcast.
 */
public interface LocaleChangedListener {
    void onLocaleChanged(LocaleChangedReceiver localeChangedReceiver);
}
