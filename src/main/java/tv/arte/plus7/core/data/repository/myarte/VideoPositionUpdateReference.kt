/*
 * Adapts the repository's local position update into a (SSOTeaserModel) -> Unit, the type that
 * pagedLastViewedResult takes as updateLocalRecord.
 */
package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.sso.SSOTeaserModel

/**
 * Callback for updating the local position record.
 */
internal class VideoPositionUpdateReference(private val repository: MyArteRepository)
    : (SSOTeaserModel) -> Unit {

    override fun invoke(model: SSOTeaserModel) {
        // Reads videoPositionManager from the repository on each call instead of once at
        // construction.
        repository.videoPositionManager.updateLocalRecord(model)
    }
}
