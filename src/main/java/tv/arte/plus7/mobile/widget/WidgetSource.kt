/*
 * Gives each widget source an id: UNKNOWN is -1, and the rest run from 1 to 4.
 */
package tv.arte.plus7.mobile.widget

enum class WidgetSource(val id: Int) {
  UNKNOWN(-1),
  LIVE(1),
  HIGHLIGHTS(2),
  MY_ARTE(3),
  CONTINUE_WATCHING(4)
}
