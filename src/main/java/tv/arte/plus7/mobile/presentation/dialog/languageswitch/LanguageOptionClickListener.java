/*
 * Binds one language to a dialog choice. A click passes that language to applyLanguage() on the
 * dialog, whatever the clicked index is.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import android.content.DialogInterface;

import tv.arte.plus7.core.model.presentation.RequestParamValues;

public final class LanguageOptionClickListener implements DialogInterface.OnClickListener {

    public final LanguageSwitchDialog dialog;
    public final RequestParamValues.Lang language;

    public LanguageOptionClickListener(final LanguageSwitchDialog dialog, final RequestParamValues.Lang language) {
        this.dialog = dialog;
        this.language = language;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.applyLanguage(language);
    }
}
