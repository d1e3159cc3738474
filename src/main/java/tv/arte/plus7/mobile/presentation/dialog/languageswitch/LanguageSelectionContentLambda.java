/*
 * Captures the arguments of a LanguageList call so Compose can run it again. Invoking it with a
 * Composer calls LanguageSwitchKt.LanguageList with the stored modifier, both lists, the selected
 * language and the callback. The second argument is never read.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.model.presentation.RequestParamValues;

public final class LanguageSelectionContentLambda implements Function2 {
    public final Modifier modifier;
    public final ArrayList<RequestParamValues.Lang> languages;
    public final List<RequestParamValues.Lang> options;
    public final RequestParamValues.Lang selectedLanguage;
    public final Function1 onLanguageSelected;
    /**
     * Change flags captured from the first call and reused on every re-run.
     */
    public final int changedFlags;

    public LanguageSelectionContentLambda(final Modifier modifier, ArrayList<RequestParamValues.Lang> languages, final List<RequestParamValues.Lang> options, final RequestParamValues.Lang selectedLanguage, final Function1 onLanguageSelected, final int changedFlags) {
        this.modifier = modifier;
        this.languages = languages;
        this.options = options;
        this.selectedLanguage = selectedLanguage;
        this.onLanguageSelected = onLanguageSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;

        Modifier modifier = this.modifier;
        ArrayList<RequestParamValues.Lang> languages = this.languages;
        List<RequestParamValues.Lang> options = this.options;
        RequestParamValues.Lang selectedLanguage = this.selectedLanguage;
        Function1 onLanguageSelected = this.onLanguageSelected;
        // The lowest bit is set before updateChangedFlags sees the flags. For example, captured
        // flags of 4 become 5, and flags of 5 stay 5.
        int changedFlags = this.changedFlags | 1;
        LanguageSwitchKt.LanguageList(modifier, languages, options, selectedLanguage, onLanguageSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
