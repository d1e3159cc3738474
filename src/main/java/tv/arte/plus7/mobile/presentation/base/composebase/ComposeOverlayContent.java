/*
 * One composable lambda class serves two overlays, chosen by the constructor used. Kind 0 draws
 * the fragment's CastMiniController, and kind 1 draws ShortsOnboardingTitle with a string title.
 * subject holds the fragment or the title to match. invoke casts it back according to kind and
 * calls the matching composable with the stored modifier and adjusted changed flags.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.shorts.components.ShortsOnboardingOverlayKt;

public final class ComposeOverlayContent implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the two constructors, so it always matches the type stored in subject: 0 with a
     * fragment, 1 with a String.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final Object subject;
    public final int $$changed;

    public ComposeOverlayContent(BaseComposeFragment baseComposeFragment,
                                 androidx.compose.ui.Modifier modifier,
                                 int changed) {
        this.kind = 0;
        this.subject = baseComposeFragment;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    public ComposeOverlayContent(androidx.compose.ui.Modifier modifier,
                                 String title,
                                 int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.subject = title;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                BaseComposeFragment baseComposeFragment = (BaseComposeFragment) this.subject;
                // The lowest bit is set before updateChangedFlags, just as in the title branch;
                // for example, a stored 4 becomes 5.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                baseComposeFragment.CastMiniController(this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                final String title = (String) this.subject;
                int updatedChangedTitle = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShortsOnboardingOverlayKt.ShortsOnboardingTitle(this.modifier, title, composer, updatedChangedTitle);
                return Unit.INSTANCE;
        }
    }
}
