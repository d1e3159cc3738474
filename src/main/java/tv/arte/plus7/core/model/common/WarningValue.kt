/*
 * Two warning codes, WRN and ADU, with no other data or behaviour.
 */
package tv.arte.plus7.core.model.common

enum class WarningValue {
    WRN,
    ADU
}
