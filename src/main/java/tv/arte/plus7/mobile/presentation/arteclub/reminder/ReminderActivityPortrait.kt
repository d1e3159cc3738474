/*
 * Portrait reminder activity that takes all behaviour from ReminderContainerActivity unchanged.
 */
package tv.arte.plus7.mobile.presentation.arteclub.reminder

class ReminderActivityPortrait : ReminderContainerActivity()
