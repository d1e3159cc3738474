/*
 * Base activity that adds a bottom navigation bar and a press-back-twice-to-exit gesture on top of
 * the content activity. setContentView inflates one of two bar layouts into a stub, picked by
 * whether the region config reports Europe, then turns off shifting on every item. onResume checks
 * the item at getSelectedMenuIndex and routes taps through getTabBarNavigation, while onPause
 * detaches that listener and cancels all pending handler work. The first back press shows a
 * warning toast and arms a flag that a delayed runnable clears after 2000 ms. A second press
 * inside that window sends the user to the home screen.
 */
package tv.arte.plus7.mobile.presentation.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast

import bottombar.BottomBarPresenter
import bottombar.BottomBarView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import config.AppFlags

import content.MvpContentArteActivity

import javax.inject.Inject

import toast.SafeToast

import tv.arte.plus7.R
import tv.arte.plus7.presentation.actionbar.navigation.TabBarNavigation
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker

abstract class MvpArteBottomBarActivity<CONTENT_VIEW_TYPE : ViewGroup, V : BottomBarView, P : BottomBarPresenter<V>> : MvpContentArteActivity<CONTENT_VIEW_TYPE, V, P>() {


    // <editor-fold desc="Private Fields">
    private var bottomNavigationView: BottomNavigationView? = null

    @Inject
    protected lateinit var videoBlocker: VideoBlocker

    /**
     * Set by the first back press and cleared either by the second press or by mRunnable after
     * 2000 ms.
     */
    private var exitPending = false
    private val handler = Handler()
    private var exitMessage = ""
    private var exitToast: Toast? = null

    abstract fun getSelectedMenuIndex() :Int
    abstract fun getTabBarNavigation(): TabBarNavigation

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitMessage = getString(R.string.action__exiting_app_warning)
        exitToast = SafeToast.makeText(this, exitMessage, Toast.LENGTH_SHORT)
    }

    override fun onResume() {
        super.onResume()
        // onPause removes every posted callback, so if the exit window was still open when the
        // activity paused, the reset is posted again here with a fresh 2000 ms.
        if (exitPending) handler.postDelayed(mRunnable, 2000)
        synchronized(this) {
            val selectedItemIndex = getSelectedMenuIndex()
            bottomNavigationView?.let { navigationView ->
                if (navigationView.menu.size() > selectedItemIndex && selectedItemIndex >= 0) {
                    val item = navigationView.menu.getItem(selectedItemIndex)
                    item.isChecked = true
                }
                navigationView.setOnNavigationItemSelectedListener { item ->
                    getTabBarNavigation().items[item.itemId].onNavigateTo(this)
                    // Returning true lets the bar show the tapped item as selected.
                    true
                }
            }
        }
    }

    override fun onPause() {
        bottomNavigationView?.let { navigationView -> navigationView.setOnNavigationItemSelectedListener(null) }
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        handleBackPress()

    }

    private fun handleBackPress(){
        if(exitPending){
            exitToast?.cancel()

            exitPending = false
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            startActivity(homeIntent)
            return
        }

        exitPending = true

        // An empty message skips the toast but still arms the exit window.
        if (exitMessage.isNotEmpty()) {
            exitToast?.show()
        }
        handler.postDelayed(mRunnable, 2000)
    }

    private val mRunnable = {
        exitPending = false
    }


    override fun setContentView(layoutResId: Int) {

        super.setContentView(layoutResId)

        val bottomBar = findViewById<ViewStub>(R.id.bottom_bar)
        // Layouts without the stub get no bar, and bottomNavigationView stays null, so the steps
        // in onResume and onPause are skipped.
        if(bottomBar != null) {

            val geoLocInfo = getConfigProvider().getRegionConfig()
            val flagEnabled = AppFlags.enabled
            val layoutToInflate = if (geoLocInfo.isEurope()) R.layout.bottombar_europe else R.layout.bottombar_standard
            bottomBar.layoutResource = layoutToInflate
            bottomBar.inflate()

            // Looked up by the stub's id, so the inflated bar has to end up with R.id.bottom_bar
            // to be found.
            bottomNavigationView = findViewById(R.id.bottom_bar)
            bottomNavigationView?.run {
                // Assumes the first child is the menu view; the cast throws if it is not.
                val menuView = getChildAt(0) as BottomNavigationMenuView
                menuView.setItemHorizontalTranslationEnabled(false)

                var i = 0
                val len = menuView.childCount
                while (i < len) {
                    val item = menuView.getChildAt(i) as BottomNavigationItemView
                    // Each item is redrawn without shifting and then given its current checked
                    // state again.
                    item.setShifting(false)
                    item.setChecked(item.itemData.isChecked)
                    i++
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
