/*
 * Renders the standalone language list. When Compose runs it without skipping, it keeps one
 * remembered function that calls the dialog's onLanguageSelected. It then calls
 * LanguageSwitchKt.LanguageList with the stored languages, options and selected language. The
 * function is rebuilt only when the check on the dialog reports a change or the remembered value
 * equals Composer.a_2.a.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.model.presentation.RequestParamValues;

public final class StandAloneLanguageSelectionLambda implements Function2 {
    public final ArrayList languages;
    public final List<RequestParamValues.Lang> options;
    public final RequestParamValues.Lang selectedLanguage;
    public final LanguageSwitchDialog dialog;

    public StandAloneLanguageSelectionLambda(ArrayList languages, final List options, final RequestParamValues.Lang selectedLanguage, final LanguageSwitchDialog dialog) {
        this.languages = languages;
        this.options = options;
        this.selectedLanguage = selectedLanguage;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int number = ((Number) o2).intValue();
        // Skipping needs two things: the low two bits of the change value must equal 2, and the
        // composer must allow skipping. For example, 6 & 3 is 2, so a value of 6 can skip, while 7
        // & 3 is 3, so a value of 7 always renders.
        if ((number & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1371084477);
            LanguageSwitchDialog dialog = this.dialog;
            boolean changed = composer.l(dialog);
            Object function = composer.rememberedValue();
            // Remember the reference to the dialog's selection handler until the dialog changes.
            if (changed || function == Composer.a_2.a) {
                function = new StandAloneLanguageSelectionDialog$onCreateView$1$1$1$1$1(1, dialog, LanguageSwitchDialog.class, "onLanguageSelected",
                        "onLanguageSelected(Ltv/arte/plus7/core/model/presentation/RequestParamValues$Lang;)V", 0);
                // Storing the function lets later runs reuse the same object, as long as the check
                // on the dialog reports no change.
                composer.updateRememberedValue(function);
            }
            composer.endReplaceGroup();
            Function1 onLanguageSelected = (Function1) function;
            // The empty modifier and zero change flags are passed, unlike the captured-flags path in
            // LanguageSelectionContentLambda.
            LanguageSwitchKt.LanguageList(Modifier.Companion, languages, options, selectedLanguage, onLanguageSelected, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
