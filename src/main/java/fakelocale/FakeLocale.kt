package fakelocale

import java.util.Locale

/**
 * The locale country names are built in: the current default locale.
 */
val FAKE_LOCALE: Locale
    get() = Locale.getDefault()
