/*
 * Portrait variant that inherits all of its behaviour unchanged.
 */
package tv.arte.plus7.mobile.presentation.arteclub.subscription

class MyArteManageSubscriptionsActivityPortrait : MyArteManageSubscriptionsActivity()
