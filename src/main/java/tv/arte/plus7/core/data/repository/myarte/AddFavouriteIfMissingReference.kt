/*
 * Wraps a MyArteRepository as a plain (SSOTeaserModel) -> Unit function, so each teaser it is
 * invoked with is passed to addFavouriteIfMissing.
 */
package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.sso.SSOTeaserModel

/**
 * Callback for adding a favourite teaser.
 */
internal class AddFavouriteIfMissingReference(private val repository: MyArteRepository) :
    (SSOTeaserModel) -> Unit {

    override fun invoke(model: SSOTeaserModel) {
        repository.addFavouriteIfMissing(model)
    }
}
