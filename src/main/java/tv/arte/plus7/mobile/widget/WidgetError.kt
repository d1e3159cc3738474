/*
 * Pairs each widget error with a numeric id and with title, subtitle and icon resources; all three
 * real errors share one title.
 */
package tv.arte.plus7.mobile.widget

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

@SuppressLint("NonConstantResourceId")
enum class WidgetError(val id: Int, @StringRes val title: Int, @StringRes val subtitle: Int, @DrawableRes val icon: Int) {
  NOT_LOGGED_IN(0, R.string.error__general_error_title, R.string.error__invalid_sso_token_title, R.drawable.ic_error),
  NO_INTERNET(1, R.string.error__general_error_title, R.string.error__network_disconnected, R.drawable.ic_offline_mode),
  UNKNOWN(2, R.string.error__general_error_title, R.string.error__general_error_title_description, R.drawable.ic_error),
  /**
   * NONE carries 0 for every resource, and 0 is not a loadable resource id.
   */
  NONE(-1, 0, 0, 0)
}
