/*
 * One page of short teasers, together with the path used to request the next page.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import app.program.Teaser

data class MyShortsContainer(
    val items: List<Teaser>,
    val nextPagePath: String?
)
