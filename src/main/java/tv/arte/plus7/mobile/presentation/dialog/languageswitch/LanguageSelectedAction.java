package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;

import tv.arte.plus7.core.model.presentation.RequestParamValues;

public final class LanguageSelectedAction implements Action {
    public final ValueCallback onLanguageSelected;
    public final RequestParamValues.Lang language;

    public LanguageSelectedAction(final ValueCallback onLanguageSelected, final RequestParamValues.Lang language) {
        this.onLanguageSelected = onLanguageSelected;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        // Always passes the language captured at construction, however many times it is invoked.
        this.onLanguageSelected.invoke(this.language);
        return Unit.INSTANCE;
    }
}
