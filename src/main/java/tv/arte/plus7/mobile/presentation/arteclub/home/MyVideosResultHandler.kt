package tv.arte.plus7.mobile.presentation.arteclub.home

import app.favourite.AgeVerificationState

class MyVideosResultHandler(
    private val myVideosFragment: MyVideosFragment,
) : (AgeVerificationState?) -> Unit {
    override operator fun invoke(p1: AgeVerificationState?) {
        // A null state throws NullPointerException here instead of reaching renderState.
        myVideosFragment.renderState(p1!!)
    }
}
