/*
 * When invoked with a Composer, runs LanguageSwitchKt.SectionHeader again with the stored title
 * resource and ignores the second argument.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LanguageSelectionTitleLambda implements Function2 {
    public final int titleResId;
    public final int changedFlags;

    public LanguageSelectionTitleLambda(final int titleResId, final int changedFlags) {
        this.titleResId = titleResId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;

        int titleResId = this.titleResId;
        // Sets the lowest bit before updateChangedFlags, as the content re-run does; for example,
        // captured flags of 0 become 1.
        int changedFlags = this.changedFlags | 1;
        LanguageSwitchKt.SectionHeader(titleResId, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
