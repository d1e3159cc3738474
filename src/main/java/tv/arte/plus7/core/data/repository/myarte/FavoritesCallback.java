/*
 * Maps a teaser container response into a successful result holding one favourites list page. It
 * counts the teasers to decide whether more may follow, sets a content key only when the club flag
 * is on, and passes the repository's mapping a callback that calls updateFavourites.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.List;

import kotlin.jvm.functions.Function1;

import myarte.models.MyArteListContainer;

import tracking.ZoneTrackingData;

import tv.arte.plus7.core.model.sso.SSOTeaserContainer;
import tv.arte.plus7.core.model.sso.SSOTeaserModel;

public final class FavoritesCallback implements Function1<Object, Object> {

    public final MyArteRepository repository;
    public final int pageSize;
    public final boolean showClub;
    public final ZoneTrackingData pagingParams;

    public FavoritesCallback(MyArteRepository repository, int pageSize, boolean showClub, ZoneTrackingData pagingParams) {
        this.repository = repository;
        this.pageSize = pageSize;
        this.showClub = showClub;
        this.pagingParams = pagingParams;
    }

    @Override
    public final Object invoke(Object sso) {
        SSOTeaserContainer response = (SSOTeaserContainer) sso;
        List<SSOTeaserModel> teaser = response.getTeaser();
        MyArteListContainer listContainer;
        // A null teaser list counts as -1, which fails the check below, so hasMore is false; with
        // pageSize 20, twenty teasers give true and nineteen give false.
        int itemCount = teaser != null ? teaser.size() : -1;
        // A full, non-empty page means more items may follow
        boolean hasMore = itemCount >= pageSize && itemCount > 0;
        String contentKey = showClub ? "arte://club/grid_favorites" : null;
        MyArteRepository myArteRepository = repository;
        listContainer = MyArteRepository.createTeaserPage(myArteRepository, hasMore, contentKey, myArteRepository.mapTeasers(response, (SSOTeaserModel model) -> { myArteRepository.updateFavourites(model); return kotlin.Unit.INSTANCE; }, pagingParams, 0));
        return new tv.arte.plus7.core.model.result.Result2.Success<>(listContainer);
    }
}
