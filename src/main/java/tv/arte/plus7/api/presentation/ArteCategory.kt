/*
 * Read-only category contract whose fields, including order and links, may all be null.
 */
package tv.arte.plus7.api.presentation

interface ArteCategory {

    val code: String?

    val label: String?

    val description: String?

    val order: Int?

    val language: String?

    val slug: String?

    val url: String?
}
