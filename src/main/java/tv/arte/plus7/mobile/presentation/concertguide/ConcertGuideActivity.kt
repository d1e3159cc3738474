/*
 * Hosts `ConcertGuideFragment` in the single-fragment layout and sends toolbar up navigation
 * through the back dispatcher.
 */
package tv.arte.plus7.mobile.presentation.concertguide

import android.os.Bundle

import androidx.fragment.app.commit

import tv.arte.plus7.mobile.R

open class ConcertGuideActivity : ConcertGuideActivityBase() {

    final override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves the same as the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        // On recreation the fragment manager restores the existing fragment, so a second one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, ConcertGuideFragment())
            }
        }
    }
}
