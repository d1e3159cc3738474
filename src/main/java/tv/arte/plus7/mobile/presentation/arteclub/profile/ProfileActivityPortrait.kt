/*
 * Declares a profile activity that adds nothing to its inherited base behaviour.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile

class ProfileActivityPortrait : ProfilePortraitBaseActivity()
