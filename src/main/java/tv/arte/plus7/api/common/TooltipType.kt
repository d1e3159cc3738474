/*
 * Describes a tooltip by an optional identifier and nullable integer ids.
 */
package tv.arte.plus7.api.common

interface TooltipType {
    val identifier: String?

    val titleId: Int?

    val subtitleId: Int?

    val actionButton: Int?

    val iconId: Int?
}
