/*
 * Portrait shorts activity; it adds nothing to its base class.
 */
package tv.arte.plus7.mobile.presentation.shorts

class ShortsActivityPortrait : ShortsActivityPortraitBase()
