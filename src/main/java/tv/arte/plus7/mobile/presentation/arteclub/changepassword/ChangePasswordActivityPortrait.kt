/*
 * Declares an empty subclass of ChangePasswordPortraitActivity that adds no behaviour of its own.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword

class ChangePasswordActivityPortrait : ChangePasswordPortraitActivity()
