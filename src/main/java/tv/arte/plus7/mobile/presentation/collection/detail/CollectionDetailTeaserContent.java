/*
 * Restart lambda for CollectionDetailLayout. It captures a modifier, button and play-button
 * information, three callbacks, an elevation and the changed flags. It then replays the call with
 * the lowest changed bit forced on.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.collection.button.CollectionButtonInformation;
import app.collection.button.CollectionPlayButtonInformation;

public final class CollectionDetailTeaserContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final CollectionButtonInformation item;
    public final CollectionPlayButtonInformation info;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onBack;
    public final float elevation;
    public final int flags;

    public CollectionDetailTeaserContent(
            androidx.compose.ui.Modifier modifier,
            CollectionButtonInformation item,
            CollectionPlayButtonInformation info,
            kotlin.jvm.functions.Function1 onSearch,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onBack,
            float elevation,
            int flags
    ) {
        this.modifier = modifier;
        this.item = item;
        this.info = info;
        this.onSearch = onSearch;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.elevation = elevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // E.g. captured flags 0 become 1 before updateChangedFlags; the changed argument that
        // Compose passes in is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // item and info have different types, but onSearch and onSelect are both Function1, so
        // only their position keeps those two apart.
        CollectionDetailMobileScreenKt.CollectionDetailLayout(modifier, item, info, onSearch, onSelect, onBack, elevation, composer, changed);

        return Unit.INSTANCE;
    }
}
