/*
 * Hosts the change-password form fragment in a container and makes up navigation hide the soft
 * keyboard, then go back as the system back button would.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import tv.arte.plus7.mobile.R

open class ChangePasswordActivity : ChangePasswordHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_password)

        // Skipped on recreation, where the fragment manager restores the form itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, ChangePasswordFragment())
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        currentFocus?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
