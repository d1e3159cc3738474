/*
 * The states a program's favourite can be shown in, including logged out.
 */
package tv.arte.plus7.core.ui.model

enum class FavouriteStatus {
  DISABLED,
  FAVOURED,
  NOT_FAVOURED,
  NOT_LOGGED_IN,
}
