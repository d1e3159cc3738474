/*
 * Declares a subclass of InjectingConcertGenresActivity that adds no members.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

class ConcertGenresActivityPortrait : InjectingConcertGenresActivity()
