/*
 * Names the three settings screens as plain enum constants.
 */
package tv.arte.plus7.leanback.presentation.settings

enum class SettingsType {
    MAIN_SETTINGS,
    MANAGE_SUBSCRIPTION,
    PRIVACY,
}
