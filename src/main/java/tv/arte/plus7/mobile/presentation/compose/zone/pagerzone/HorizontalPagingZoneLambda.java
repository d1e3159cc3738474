/*
 * Holds the arguments of one HorizontalPagingZoneContent call so the composition can run it again.
 * invoke casts its first argument to a Composer and passes state, both item functions, list state,
 * paging items, modifier, pager content and renderer unchanged to
 * HorizontalPagingZoneKt.HorizontalPagingZoneContent. It then returns Unit.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.renderer.TeaserRenderer;
import app.zone2.ZoneData;

// Recomposition lambda that calls the paging pager again with the captured arguments.
public final class HorizontalPagingZoneLambda implements Function2 {
    public final ZoneData.HorizontalPagingZoneData state;
    public final kotlin.jvm.functions.Function1 items;
    public final kotlin.jvm.functions.Function1 pageItems;
    public final LazyListState listState;
    public final LazyPagingItems pagingItems;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 pagerContent;
    public final TeaserRenderer callbacks;
    /**
     * This is the only int captured, and it serves as the changed mask. Unlike the zone lambda, no
     * second flag mask is passed on.
     */
    public final int flags;

    public HorizontalPagingZoneLambda(ZoneData.HorizontalPagingZoneData state, kotlin.jvm.functions.Function1 items, kotlin.jvm.functions.Function1 pageItems, LazyListState listState,
            LazyPagingItems pagingItems, androidx.compose.ui.Modifier modifier, Function3 pagerContent,
            TeaserRenderer callbacks, int flags) {
        this.state = state;
        this.items = items;
        this.pageItems = pageItems;
        this.listState = listState;
        this.pagingItems = pagingItems;
        this.modifier = modifier;
        this.pagerContent = pagerContent;
        this.callbacks = callbacks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The mask handed to invoke is ignored. On every run the captured mask, with its lowest
        // bit set, goes through updateChangedFlags before the call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        LazyPagingItems pagingItems = this.pagingItems;
        TeaserRenderer callbacks = this.callbacks;
        HorizontalPagingZoneKt.HorizontalPagingZoneContent(state, items, pageItems, listState, pagingItems, modifier,
                pagerContent, callbacks, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
