/*
 * Portrait variant that adds nothing to its base class.
 */
package tv.arte.plus7.mobile.presentation.concertguide

class ConcertGuideActivityPortrait : ConcertGuidePortraitActivityBase()
