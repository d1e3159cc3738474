/*
 * Composable lambda that renders the zones of a successful collection. Unless Compose allows
 * skipping, it remembers a zone content handler built from the state and three callbacks. It then
 * passes that handler, with the zones, stats and load id, to ZoneRenderer. The handler is rebuilt
 * only when one of its four inputs changes.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.Stats;
import tv.arte.plus7.mobile.presentation.compose.zone.ZoneRenderer;

public final class CollectionDetailListContent2 implements kotlin.jvm.functions.Function2 {
    public final CollectionDetailState state;
    public final Stats stats;
    public final kotlin.jvm.functions.Function1<String, Unit> onSearch;
    public final kotlin.jvm.functions.Function1<String, Unit> onSelect;
    public final kotlin.jvm.functions.Function0<Unit> onLoadMore;

    public CollectionDetailListContent2(
            CollectionDetailState state,
            Stats stats,
            kotlin.jvm.functions.Function1<? super String, Unit> onSearch,
            kotlin.jvm.functions.Function1<? super String, Unit> onSelect,
            kotlin.jvm.functions.Function0<Unit> onLoadMore
    ) {
        this.state = state;
        this.stats = stats;
        this.onSearch = (kotlin.jvm.functions.Function1<String, Unit>) onSearch;
        this.onSelect = (kotlin.jvm.functions.Function1<String, Unit>) onSelect;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();

            // The body runs unless the low two bits equal 2 and skipping is allowed; e.g. changed
            // 2 with skipping skips, while changed 0 always renders.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
                ZoneRenderer zoneRenderer = ZoneRenderer.instance;
                // Precondition: state must be a SuccessState, otherwise this cast throws before
                // any group is started.
                CollectionDetailState.SuccessState successState = (CollectionDetailState.SuccessState) state;

                // The start and end calls must stay paired, and the key must stay the same, for
                // the remembered slot to be matched on the next composition.
                composer.startReplaceGroup(1172523999);

                // Remember the zone item handler until one of its inputs changes
                boolean invalid = composer.M(state);
                // The results are combined with |=, so every input is still passed to the composer
                // after one of them has reported a change.
                invalid |= composer.M(onSearch);
                invalid |= composer.M(onSelect);
                invalid |= composer.M(onLoadMore);
                Object remembered = composer.rememberedValue();
                // A new handler is built and stored when any input changed or when the slot still
                // holds Composer.a_2.a.
                if (invalid || remembered == Composer.a_2.a) {
                    remembered = CollectionDetailListContentKt.CollectionDetailListContent(state, onSearch, onSelect, onLoadMore);
                    composer.updateRememberedValue(remembered);
                }
                final kotlin.jvm.functions.Function1 zoneContent = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();

                zoneRenderer.renderZoneItems(
                        successState.esiZones,
                        stats,
                        successState.loadId,
                        null,
                        zoneContent,
                        composer,
                        0x30000,
                        8
                );
            } else {
                composer.skipToGroupEnd();
            }

        return Unit.INSTANCE;
    }
}
