/*
 * Read-only program id, URL, subtitle and display title that implementers expose.
 */
package tv.arte.plus7.core.model.common

interface ShareDetails {
    val programId: String
    val programUrl: String
    val subtitle: String
    val displayTitle: String
}
