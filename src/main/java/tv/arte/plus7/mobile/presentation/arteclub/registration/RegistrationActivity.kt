/*
 * Hosts the registration screen by inflating its layout and placing RegistrationFragment in the
 * login container. A back press finishes the activity. Up navigation hides the keyboard and then
 * goes through the same back path.
 */
package tv.arte.plus7.mobile.presentation.arteclub.registration

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import tv.arte.plus7.R

open class RegistrationActivity : RegistrationActivityBase() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.registration_activity)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, which avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.login, RegistrationFragment())
                .commit()
        }
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        currentFocus?.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // This triggers the back callback registered in onCreate, so the activity finishes.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
