/*
 * Exposes a label and a shorter label, both nullable.
 */
package tv.arte.plus7.core.model.common

interface LabelAndShortFormat {
  val label: String?

  val shortLabel: String?
}
