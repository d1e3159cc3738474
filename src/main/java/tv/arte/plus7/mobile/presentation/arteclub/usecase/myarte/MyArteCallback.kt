/*
 * A teaser callback that accepts every teaser and does nothing with it.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import tv.arte.plus7.core.model.sso.SSOTeaserModel

internal class MyArteCallback : (SSOTeaserModel) -> Unit {
    override operator fun invoke(it: SSOTeaserModel) = Unit
}
