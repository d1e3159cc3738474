/*
 * Portrait activity that declares nothing of its own beyond ArteClubVideosActivityBase.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

class MyVideosActivityPortrait : ArteClubVideosActivityBase()
