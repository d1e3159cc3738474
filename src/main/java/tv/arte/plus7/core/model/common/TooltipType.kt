/*
 * Tooltip identifier plus optional resource ids; actionButton's getter is annotated as a string
 * resource.
 */
package tv.arte.plus7.core.model.common

import androidx.annotation.StringRes

interface TooltipType {
    val identifier: String
    val iconId: Int?
    val titleId: Int?
    val subtitleId: Int?
    @get:StringRes
    val actionButton: Int?
}
