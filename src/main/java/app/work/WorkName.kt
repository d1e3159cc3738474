/*
 * Pairs a work name with an optional tag.
 */
package app.work

class WorkName(
    val name: String,
    val tag: String?
)
