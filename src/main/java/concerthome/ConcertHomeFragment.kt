package concerthome

import android.os.Bundle
import tv.arte.plus7.mobile.presentation.home.HomeFragment

/**
 * Concert home page: the home page showing the page code the concert home activity passes.
 */
class ConcertHomeFragment : HomeFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the page code restored by HomeFragment stays.
        arguments?.getString(CONCERT_HOME_PAGE_CODE_EXTRA)?.takeIf { savedInstanceState == null }?.let { pageCode = it }
    }

    companion object {
        const val CONCERT_HOME_PAGE_CODE_EXTRA = "CONCERT_HOME_PAGE_CODE_EXTRA"
    }
}
