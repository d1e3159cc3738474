package tv.arte.plus7.mobile.presentation.home

/**
 * Adds no members; all behavior is inherited from HiltHomeActivityPortraitMobileBase.
 */
class HomeActivityPortraitMobile : HiltHomeActivityPortraitMobileBase()
