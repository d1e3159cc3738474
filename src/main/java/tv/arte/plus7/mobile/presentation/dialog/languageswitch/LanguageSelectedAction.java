/*
 * Wraps a one-argument callback and a language as a no-argument function. Invoking it passes the
 * stored language to onLanguageSelected and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.model.presentation.RequestParamValues;

public final class LanguageSelectedAction implements Function0 {
    public final Function1 onLanguageSelected;
    public final RequestParamValues.Lang language;

    public LanguageSelectedAction(final Function1 onLanguageSelected, final RequestParamValues.Lang language) {
        this.onLanguageSelected = onLanguageSelected;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        this.onLanguageSelected.invoke(this.language);
        return Unit.INSTANCE;
    }
}
