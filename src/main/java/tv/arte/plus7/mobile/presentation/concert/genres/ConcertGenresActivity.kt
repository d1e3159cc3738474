/*
 * Hosts ConcertGenresFragment, passing it the list type and selected genres taken from the
 * launching intent's extras, with defaults when they are missing.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.os.Bundle
import tv.arte.plus7.mobile.R

open class ConcertGenresActivity : HiltConcertGenresActivity() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)
        // Adding only on first creation avoids stacking a second fragment on recreation, when the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            // Create new fragment and transaction
            var listType = intent.getStringExtra("EXTRA_LIST_TYPE") ?: "MOST_VIEWED"
            var params = intent.getStringExtra("EXTRA_PARAMS") ?: ""
            var fragment = ConcertGenresFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CONCERT_GENRES_LIST_TYPE", listType)
                    putString("EXTRA_CONCERT_SELECTED_GENRES", params)
                }
            }
            ft.add(R.id.fragment_content, fragment).commit()
        }
    }

    /**
     * Up navigation behaves like back; returning true marks it handled.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
