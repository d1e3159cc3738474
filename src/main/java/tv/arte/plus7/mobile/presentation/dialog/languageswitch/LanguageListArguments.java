package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads the language list stored in a dialog's arguments.
 */
public final class LanguageListArguments {

    public static final String LANG_LIST_KEY = "LANG_LIST_KEY";

    public static Serializable getLanguageList(final Bundle cfg) {
        // Returns null when the key is absent or the stored value is not an ArrayList. A null
        // bundle throws.
        return cfg.getSerializable(LANG_LIST_KEY, ArrayList.class);
    }
}
