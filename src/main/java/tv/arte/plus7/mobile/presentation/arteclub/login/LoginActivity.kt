/*
 * Hosts the login fragment and, when closing, brings the user back to a running app task rather
 * than simply leaving. finish looks for a task rooted at the player or a home activity and moves
 * it to the front, or starts a fresh home activity if none exists. Only after that does the
 * activity itself close.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.R

open class LoginActivity : LoginHiltActivity() {
    override fun onDismissed() {
        finish()
    }

    override fun finish() {
        val openedFromPlayer = intent?.extras?.getBoolean("OPENED_FROM_PLAYER")
                ?: false
        // Order sets priority: the player is checked first, and only when OPENED_FROM_PLAYER is
        // true; the portrait home comes next, then the regular home.
        val possibleParents = buildList {
            if (openedFromPlayer) {
                add(PlayerActivity::class.java)
            }
            add(HomeActivityPortraitMobile::class.java)
            add(HomeActivityMobile::class.java)
        }

        // Takes the first class, in that order, that is the base activity of some app task; the
        // ActivityManager is fetched again for each class.
        val existingTask = possibleParents.firstNotNullOfOrNull { cls ->
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val cn = ComponentName(applicationContext, cls)
            am.appTasks.firstOrNull { it.taskInfo.baseActivity == cn }
        }

        if (existingTask != null) {
            existingTask.moveToFront()
        } else {
            // With no matching task, this picks HomeActivityMobile on tablets and the portrait
            // home otherwise, and starts it in a new task.
            val isTablet = resources.getBoolean(R.bool.is_tablet)
            val targetClass: Class<*> = if (isTablet) HomeActivityMobile::class.java else HomeActivityPortraitMobile::class.java
            startActivity(
                Intent(this, targetClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second one.
        if (savedInstanceState == null) {
            val verifyAge = intent?.extras?.getBoolean("LOGIN_VERIFY_AGE_KEY") ?: false
            val ageErrorCode = intent?.extras?.getString("LOGIN_AGE_ERROR_CODE")
            supportFragmentManager.beginTransaction()
                .add(R.id.login_fragment_container_view,
                    LoginFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("LOGIN_AGE_VERIFICATION", verifyAge)
                            putString("LOGIN_AGE_ERROR_CODE", ageErrorCode)
                        }
                    })
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        currentFocus?.let { view ->
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
