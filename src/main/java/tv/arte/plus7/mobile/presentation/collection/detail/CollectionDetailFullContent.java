/*
 * Holds every argument of CollectionDetailContent so that Compose can call it again when its scope
 * restarts. invoke ignores the incoming changed value and rebuilds it from the captured flags,
 * with the lowest bit set.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.Stats;

public final class CollectionDetailFullContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final CollectionDetailState state;
    /**
     * Captured as a plain value, so a restart redraws with the loading state seen at capture time,
     * not a newer one.
     */
    public final boolean isLoading;
    public final Stats stats;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onShare;
    /**
     * Changed mask from the original call; invoke combines it with 1 before passing it through
     * updateChangedFlags.
     */
    public final int flags;

    public CollectionDetailFullContent(
            androidx.compose.ui.Modifier modifier,
            CollectionDetailState state,
            boolean isLoading,
            Stats stats,
            kotlin.jvm.functions.Function1 onToggle,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onRetry,
            kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function1 onShare,
            int flags
    ) {
        this.modifier = modifier;
        this.state = state;
        this.isLoading = isLoading;
        this.stats = stats;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onShare = onShare;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // The arguments must follow the callee's parameter order. Several of them share the
        // Function1 or Function0 types, so swapping two of those would still compile.
        CollectionDetailMobileScreenKt.CollectionDetailContent(modifier, state, isLoading, stats, onToggle, onSelect, onRetry, onBack, onShare, composer, changed);

        return Unit.INSTANCE;
    }
}
