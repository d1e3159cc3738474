/*
 * Requires a read-only code string and a label string from each implementer.
 */
package tv.arte.plus7.core.model.common

interface CodeLabelFormat {
    val code: String
    val label: String
}
