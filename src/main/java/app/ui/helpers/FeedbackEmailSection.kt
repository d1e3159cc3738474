/*
 * Titled section of string pairs, kept in their given order.
 */
package app.ui.helpers

import kotlin.Pair

data class FeedbackEmailSection(
    val sectionTitle: String,
    val items: List<Pair<String,String>>
)
