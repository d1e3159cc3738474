/*
 * Captures every argument of one ShortsScreenKt.ShortsPager call and replays that call with the
 * Composer passed to invoke. The arguments are the shorts state, visibility, view model,
 * preferences, SST config, three callbacks, tracker, analytics provider, pager state, mute flag
 * and two flag words. The fields are only read to pass them on, in the same order the constructor
 * takes them, with the two flag words last.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.installer.InstallerProvider;
import app.settings2.BuildConfigValues;
import sst.model.SSTApp;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;

public final class ShortsPagerCall implements Function2 {
    public final int changed;
    /**
     * Second flag word. Unlike changed, it is not ORed with 1 before updateChangedFlags.
     */
    public final int changed1;
    public final SSTApp config;
    public final DefaultPagerState pagerState;
    public final ShortsViewModel.ShortsState state;
    public final boolean visible;
    public final boolean isMuted;
    public final PreferenceFactory preferenceFactory;
    public final Function0 onDismiss;
    public final Function1 onPageChange;
    public final Function1 onPageSelected;
    /**
     * Despite the field names, tracker holds a BuildConfigValues and analytics holds an
     * InstallerProvider. They are forwarded as the pager's ninth and tenth arguments.
     */
    public final BuildConfigValues tracker;
    public final InstallerProvider analytics;
    public final ShortsViewModel viewModel;

    public ShortsPagerCall(ShortsViewModel.ShortsState state, boolean visible, ShortsViewModel viewModel, PreferenceFactory preferenceFactory, SSTApp config, Function0 onDismiss, Function1 onPageChange, Function1 onPageSelected, BuildConfigValues tracker, InstallerProvider analytics, DefaultPagerState pagerState, boolean isMuted, int changed, int changed1) {
        this.state = state;
        this.visible = visible;
        this.viewModel = viewModel;
        this.preferenceFactory = preferenceFactory;
        this.config = config;
        this.onDismiss = onDismiss;
        this.onPageChange = onPageChange;
        this.onPageSelected = onPageSelected;
        this.tracker = tracker;
        this.analytics = analytics;
        this.pagerState = pagerState;
        this.isMuted = isMuted;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, changed = 0 and changed1 = 0 pass through as updateChangedFlags(1) and
        // updateChangedFlags(0).
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        PreferenceFactory preferenceFactory = this.preferenceFactory;
        DefaultPagerState pagerState = this.pagerState;
        boolean muted = this.isMuted;
        ShortsScreenKt.ShortsPager(this.state, this.visible, this.viewModel, preferenceFactory, this.config, this.onDismiss, this.onPageChange, this.onPageSelected, this.tracker, this.analytics, pagerState, muted, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
