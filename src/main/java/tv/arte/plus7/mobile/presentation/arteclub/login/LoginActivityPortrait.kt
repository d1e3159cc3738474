/*
 * Adds no members, so all behavior comes from LoginPortraitHiltActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login

class LoginActivityPortrait : LoginPortraitHiltActivity()
