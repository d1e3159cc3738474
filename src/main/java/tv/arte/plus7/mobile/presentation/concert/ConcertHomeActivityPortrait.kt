/*
 * Portrait variant of the concert home activity, inheriting its behaviour unchanged.
 */
package tv.arte.plus7.mobile.presentation.concert

public class ConcertHomeActivityPortrait : ConcertHomeActivity()
