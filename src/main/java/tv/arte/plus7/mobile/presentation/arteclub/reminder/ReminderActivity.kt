/*
 * Activity that hosts a ReminderFragment in a generic fragment container layout. It sends the
 * toolbar up action through the back dispatcher and reports a fixed navigation id.
 */
package tv.arte.plus7.mobile.presentation.arteclub.reminder

import android.os.Bundle
import androidx.fragment.app.commit
import tv.arte.plus7.R

open class ReminderActivity : BaseReminderActivity() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // Only on first creation. After recreation the fragment manager restores the fragment, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_content, ReminderFragment())
            }
        }
    }

    /**
     * Routing up through the back dispatcher makes it behave exactly like a back press.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    final override fun getNavigationId() = 5
}
