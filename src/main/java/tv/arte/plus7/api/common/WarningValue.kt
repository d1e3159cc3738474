/*
 * Declares exactly two warning constants, WRN and ADU.
 */
package tv.arte.plus7.api.common

enum class WarningValue {
  WRN,
  ADU
}
