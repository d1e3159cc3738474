/*
 * Hosts the TV login flow in a dialog layout, adds its fragment once, and turns toolbar up
 * navigation into a back press.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import android.os.Bundle
import androidx.fragment.app.commit
import tv.arte.plus7.mobile.R

open class TvLoginActivity : TvLoginBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, TvLoginFragment())
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
