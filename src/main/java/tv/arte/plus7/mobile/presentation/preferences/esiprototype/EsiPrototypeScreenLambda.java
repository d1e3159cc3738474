/*
 * Captures the arguments of one EsiPrototypeContentKt.Content call so Compose can run that call
 * again with a new Composer. invoke discards its changed argument and derives the flags from the
 * captured value.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import tv.arte.plus7.core.model.emac.Stats;

// Recomposes the ESI prototype content with the captured arguments.
public final class EsiPrototypeScreenLambda implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final Function0 onBack;
    public final Stats stats;
    /**
     * Despite its name, this holds the UiState passed to the constructor.
     */
    public final EsiPrototypeMainViewModel.UiState viewModel;

    public EsiPrototypeScreenLambda(EsiPrototypeMainViewModel.UiState uiState, boolean enabled, Function0 onBack, Stats stats, int changedFlags) {
        this.viewModel = uiState;
        this.enabled = enabled;
        this.onBack = onBack;
        this.stats = stats;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit first, so captured flags 6 become 7, then passes the result through
        // updateChangedFlags.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EsiPrototypeContentKt.Content(this.viewModel, this.enabled, this.onBack, this.stats, composer, b);
        return Unit.INSTANCE;
    }
}
