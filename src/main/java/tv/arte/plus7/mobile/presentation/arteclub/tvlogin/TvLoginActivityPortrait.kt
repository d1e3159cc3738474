/*
 * Portrait variant of the TV login activity that adds nothing to its base.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

class TvLoginActivityPortrait : TvLoginPortraitBaseActivity()
