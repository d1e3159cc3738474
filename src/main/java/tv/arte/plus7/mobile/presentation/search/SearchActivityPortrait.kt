/*
 * A portrait variant that adds nothing to SearchActivityBase.
 */
package tv.arte.plus7.mobile.presentation.search

class SearchActivityPortrait : SearchActivityBase()
