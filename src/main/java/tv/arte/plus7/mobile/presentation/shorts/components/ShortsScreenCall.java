/*
 * Captures one ShortsScreenKt.ShortsScreen call, with the view model, preference factory, SST
 * config, expanded flag and one flag word. The screen can then be recomposed by calling invoke
 * with a new Composer.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import sst.model.SSTApp;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;

public final class ShortsScreenCall implements Function2 {
    public final SSTApp config;
    public final int changed;
    /**
     * Expanded state as captured at construction, forwarded as the fourth argument.
     */
    public final boolean expanded;
    public final PreferenceFactory preferenceFactory;
    public final ShortsViewModel viewModel;

    public ShortsScreenCall(ShortsViewModel viewModel, PreferenceFactory preferenceFactory, SSTApp config, boolean expanded, int changed) {
        this.viewModel = viewModel;
        this.preferenceFactory = preferenceFactory;
        this.config = config;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word gets bit 1 set before updateChangedFlags; a stored 3 is already odd and
        // stays 3.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortsScreenKt.ShortsScreen(this.viewModel, this.preferenceFactory, this.config, this.expanded, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
