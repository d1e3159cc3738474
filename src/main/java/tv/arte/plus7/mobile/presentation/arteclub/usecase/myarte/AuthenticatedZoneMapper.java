/*
 * Turns a paged teaser container into a Result that holds a built Zone, and is used as a
 * one-argument function. The constructor fixes the builder, the zone index, the zone model and the
 * content id. invoke reads the container's teasers and takes display options from the zone's
 * authenticated content when there is any. It then asks ZoneTeaserBuilder for the Zone and wraps
 * the outcome as success or error.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte;

import java.util.ArrayList;

import kotlin.collections.r_2;

import kotlin.jvm.functions.Function1;

import app.program.PagedContainer;
import app.program.Zone;

import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId;
import tv.arte.plus7.core.model.emac.EmacAuthenticatedContent;
import tv.arte.plus7.core.model.emac.EmacDisplayOptions;
import tv.arte.plus7.core.model.emac.EmacZoneModel;
import tv.arte.plus7.core.model.result.Failure;
import tv.arte.plus7.core.model.result.Result;
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder;

public final class AuthenticatedZoneMapper implements Function1 {
    public final ZoneTeaserBuilder homeHelper;
    public final int zoneIndex;
    public final EmacZoneModel zone;
    public final AuthenticatedContentId contentId;

    public AuthenticatedZoneMapper(ZoneTeaserBuilder homeHelper, int zoneIndex, EmacZoneModel zone, AuthenticatedContentId contentId) {
        this.homeHelper = homeHelper;
        this.zoneIndex = zoneIndex;
        this.zone = zone;
        this.contentId = contentId;
    }

    @Override
    public final Object invoke(Object container) {
        ArrayList teasersList = r_2.s0(((PagedContainer) container).teasers);
        EmacAuthenticatedContent authContent = this.zone.getAuthenticatedContent();
        // When the zone has no authenticated content, the builder receives null display options
        // rather than failing here.
        EmacDisplayOptions displayOptions = authContent != null ? authContent.getDisplayOptions() : null;
        Zone zoneBuilt = ZoneTeaserBuilder.buildZone$default(this.homeHelper, this.zoneIndex, teasersList, displayOptions, this.contentId, false, 16);
        if (zoneBuilt != null) {
            // The built zone has its next page cleared, so it never offers further paging.
            zoneBuilt.nextPage = null;
        }
        if (zoneBuilt != null) {
            return new Result.Success(zoneBuilt);
        }
        // A null from the builder is turned into a ZoneBuildFailure error that names the content
        // id, instead of an exception.
        return new Result.Error(new Failure.ZoneBuildFailure("Builder returned null for contentId: " + this.contentId));
    }
}
