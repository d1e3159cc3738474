/*
 * Read-only contract for a category's link, texts, identifiers, language and optional ordering,
 * all nullable.
 */
package tv.arte.plus7.core.model.presentation

interface ArteCategory {
    val url: String?
    val label: String?
    val description: String?
    val slug: String?
    val code: String?
    val language: String?
    val order: Int?
}
