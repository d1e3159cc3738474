/*
 * Base for screens with a bottom tab bar: it inflates the bar into a ViewStub, sends tab taps to
 * BottomNavItemSelectedListener and turns the back button into a press-twice-to-leave gesture.
 * onCreate registers the back callback and builds the toast that callback shows. onViewCreated
 * inflates the bar, and onStart, which runs after it, marks the subclass's tab as checked.
 * backPressArmed, the main-thread handler and the toast carry state from one back press to the
 * next.
 */
package tv.arte.plus7.mobile.presentation.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.AppLogger
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tabs.TabAction
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import app.ui.helpers.CustomToast

abstract class BaseBottomBarFragment : ContentStateFragment() {
    /**
     * True for two seconds after a first back press; a second press while it is true leaves the
     * app.
     */
    private var backPressArmed: Boolean = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posted with a 2000 ms delay to close the window that a first back press opens.
     */
    private val disarmBackPress: () -> Unit = { backPressArmed = false }
    private var exitToast: Toast? = null

    /**
     * Checked by onStart and onViewCreated before they touch the bar.
     */
    protected val hasBottomBar = true
    protected var bottomNavigation: BottomNavigationView? = null

    abstract fun currentNavigation(): TabBarNavigation
    /**
     * Position of this screen's item in the bar's menu; onStart checks it only when it lies in 0
     * until the menu size.
     */
    protected abstract fun tabIndex(): Int

    /**
     * When false, onCreate registers no back callback at all.
     */
    protected open val backHandled = true

    // sometimes a Fragment must not worry about the weird way back-navigation is handled...
    protected open fun shouldSkipBackPress(): Boolean {
        return false
    }

    open fun onTabAction(tab: TabAction) {}
    protected open fun onReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (backHandled) {
            // Tied to this fragment's lifecycle, so it only intercepts back while the fragment is
            // at least started and is removed when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {

                    override fun handleOnBackPressed() {
                        if (shouldSkipBackPress()) return

                        if (!backHandled) {
                            activity?.finish()
                            return
                        }

                        // A second back press within two seconds sends the app to the home screen
                        if (backPressArmed) {
                            exitToast?.cancel()
                            backPressArmed = false
                            // Drops the pending disarm so it cannot fire after the exit has begun.
                            handler.removeCallbacksAndMessages(null)
                            try {
                                // Launching the home screen puts the app in the background instead
                                // of finishing the activity.
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_HOME)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } catch (e: SecurityException) {
                                AppLogger.error(e, "Failed to launch activity from BaseBottomBarFragment backpress")
                                CrashHandler.recordException(
                                    e,
                                    "Failed to launch activity from BaseBottomBarFragment backpress"
                                )
                                // If the home intent cannot be started, the error is logged and
                                // reported and the activity is finished instead.
                                activity?.finish()
                            }
                        } else {
                            // First press: arm, show the hint and schedule disarming; a second
                            // press at 1.5 s exits, while one at 2.5 s only arms again.
                            backPressArmed = true
                            exitToast?.show()
                            handler.postDelayed(disarmBackPress, 2000)
                        }
                    }
                }
            )
        }
        // Built after the callback is registered; the callback reads exitToast only when a press
        // happens and uses a null-safe call.
        exitToast = CustomToast.ToastFactory.create(
            requireContext(),
            Toast.LENGTH_SHORT,
            getString(R.string.press_back_again_to_exit)
        )
    }

    override fun onStart() {
        super.onStart()
        if (!hasBottomBar) return

        // With five menu items, a tabIndex() of 5 or -1 leaves the checked state unchanged.
        bottomNavigation?.let { bottom ->
            if (bottom.menu.size() > tabIndex() && tabIndex() >= 0) {
                bottom.menu.getItem(tabIndex()).setChecked(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasBottomBar) return

        view.findViewById<ViewStub>(R.id.bottomArea)?.let { stubView ->
            val stub = stubView as ViewStub
            // European languages get af_bottom_nav_menu; every other language gets
            // af_bottom_nav_menu_tv.
            val layout = if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) {
                R.layout.af_bottom_nav_menu
            } else {
                R.layout.af_bottom_nav_menu_tv
            }
            stub.setLayoutResource(layout)
            // A safe cast: if the inflated root is not a BottomNavigationView, bottomNavigation
            // stays null and the setup below is skipped.
            bottomNavigation = stub.inflate() as? BottomNavigationView
            if (bottomNavigation != null) {
                // The bar's first child holds the item views; horizontal item translation is
                // turned off here, and shifting is turned off for each item below.
                val menuView = bottomNavigation!!.getChildAt(0) as BottomNavigationMenuView
                menuView.setItemHorizontalTranslationEnabled(false)
                val count = menuView.childCount
                var i = 0
                while (i < count) {
                    val item = menuView.getChildAt(i) as BottomNavigationItemView
                    item.setShifting(false)
                    val itemData = item.itemData
                    // Each item view's checked state is synced to its menu item; an item with no
                    // data shows as unchecked.
                    item.setChecked(itemData?.isChecked ?: false)
                    i++
                }
                // Taps on a different tab go to BottomNavItemSelectedListener; tapping the current
                // tab again calls onReady instead.
                bottomNavigation!!.setOnItemSelectedListener(
                    BottomNavItemSelectedListener(this)
                )
                bottomNavigation!!.setOnItemReselectedListener {
                    onReady()
                }
            }
        }
    }
}
