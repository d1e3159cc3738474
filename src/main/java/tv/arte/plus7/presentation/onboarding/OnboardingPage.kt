/*
 * Defines the ordered onboarding pages, each binding string resources for its title, description
 * and button label. Declaration order sets each page's ordinal: WELCOME is 0 and NOTIFICATION is
 * 3.
 */
package tv.arte.plus7.presentation.onboarding

import androidx.annotation.StringRes
import tv.arte.plus7.R

enum class OnboardingPage(
  @StringRes val titleId: Int,
  @StringRes val descriptionId: Int,
  @StringRes val buttonTextId: Int
) {
  WELCOME(
    R.string.onboarding__page_welcome_title,
    R.string.onboarding__page_welcome_description,
    R.string.onboarding__page_welcome_start_button
  ),
  /**
   * OFFLINE uses the shared continue label instead of a page-specific button string.
   */
  OFFLINE(
    R.string.onboarding__page_offline_title,
    R.string.onboarding__page_offline_description,
    R.string.onboarding__continue_button
  ),
  PRIVACY(
    R.string.onboarding__page_privacy_title,
    R.string.onboarding__page_privacy_description,
    R.string.onboarding__page_privacy_scroll_button
  ),
  NOTIFICATION(
    R.string.onboarding__page_notification_title,
    R.string.onboarding__page_notification_description,
    R.string.onboarding__page_notification_button
  )
}
