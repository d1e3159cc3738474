/*
 * Portrait registration screen; all of its behaviour comes from RegistrationActivityPortraitBase.
 */
package tv.arte.plus7.mobile.presentation.arteclub.registration

class RegistrationActivityPortrait : RegistrationActivityPortraitBase() {
}
