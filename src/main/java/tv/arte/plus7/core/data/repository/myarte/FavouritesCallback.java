/*
 * Maps a teaser container response into a successful result holding one favourites list page, with
 * no content key and no per-teaser callback given to the repository's mapping.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.List;

import kotlin.jvm.functions.Function1;

import myarte.models.MyArteListContainer;

import tracking.ZoneTrackingData;

import tv.arte.plus7.core.model.sso.SSOTeaserContainer;
import tv.arte.plus7.core.model.sso.SSOTeaserModel;

public final class FavouritesCallback implements Function1 {

    public final MyArteRepository repository;
    public final int pageSize;
    public final ZoneTrackingData pagingParams;

    public FavouritesCallback(int pageSize, ZoneTrackingData pagingParams, MyArteRepository repository) {
        this.repository = repository;
        this.pageSize = pageSize;
        this.pagingParams = pagingParams;
    }

    @Override
    public final Object invoke(Object data) {
        MyArteListContainer listContainer;
        SSOTeaserContainer it = (SSOTeaserContainer) data;
        List<SSOTeaserModel> teaser = it.getTeaser();
        MyArteRepository myArteRepository = repository;
        // A null teaser list becomes -1, which fails both checks below, so no further page is
        // signalled; with pageSize 10, exactly 10 teasers give true.
        int size = teaser != null ? teaser.size() : -1;
        listContainer = MyArteRepository.createTeaserPage(myArteRepository, ((size >= pageSize) && ((size) > 0)), null, myArteRepository.mapTeasers(it, null, pagingParams, 0));
        return new tv.arte.plus7.core.model.result.Result2.Success<>(listContainer);
    }

}
