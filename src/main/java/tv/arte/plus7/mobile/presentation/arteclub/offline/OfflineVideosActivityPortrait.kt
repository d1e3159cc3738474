/*
 * Portrait variant whose whole behavior comes from OfflineVideosPortraitBaseActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline

class OfflineVideosActivityPortrait : OfflineVideosPortraitBaseActivity()
