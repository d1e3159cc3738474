/*
 * Defines alert dialogs by the string resource IDs they display: title, subtitle, description and
 * the labels of a primary and a secondary button.
 */
package tv.arte.plus7.leanback.presentation.alert

import tv.arte.plus7.R

enum class AlertType(
    val title: Int,
    val primaryButton: Int,
    val subtitle: Int,
    val description: Int,
    val secondaryButton: Int,
) {
    PRIVACY_REMINDER(
        title = R.string.alertdialog__privacy_reminder_title,
        primaryButton = R.string.alertdialog__privacy_reminder_primary_action,
        subtitle = R.string.alertdialog__privacy_reminder_subtitle,
        description = R.string.alertdialog__privacy_reminder_description,
        secondaryButton = R.string.alertdialog__privacy_reminder_secondary_action
    );
}
