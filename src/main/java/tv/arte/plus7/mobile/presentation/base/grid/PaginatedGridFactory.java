/*
 * Supplies an EmacZonePagingSource when invoked. The source is built from the use case's
 * repository, video blocker, preference factory and device info, together with the captured
 * tracking data and grid key.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import tracking.ZoneTrackingData;
import tv.arte.plus7.core.model.teaser.TeaserLayoutType;
import tv.arte.plus7.core.ui.pagination.EmacZonePagingSource;

public final class PaginatedGridFactory implements kotlin.jvm.functions.Function0<EmacZonePagingSource> {
    public final PaginatedItemsUseCase dependencies;
    public final ZoneTrackingData request;
    public final String gridKey;

    public PaginatedGridFactory(PaginatedItemsUseCase dependencies, ZoneTrackingData request, String gridKey) {
        this.dependencies = dependencies;
        this.request = request;
        this.gridKey = gridKey;
    }

    @Override
    public final EmacZonePagingSource invoke() {
        // Builds a new instance on every call instead of caching one, and always requests the
        // LANDSCAPE teaser layout whatever the grid key is.
        return new EmacZonePagingSource(
                dependencies.getEmacRepository(),
                dependencies.getVideoBlocker(),
                dependencies.getPreferenceFactory(),
                dependencies.getDeviceInfo(),
                request,
                gridKey,
                TeaserLayoutType.LANDSCAPE
        );
    }
}
