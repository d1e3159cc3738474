/*
 * Hosts the side menu in its own activity, entering with anim_slide_in_right, reading the concert
 * flag from its intent and, on first creation only, adding a MenuFragment that carries that flag.
 * Both the back callback and onBackRequested leave with anim_slide_out_left.
 */
package tv.arte.plus7.mobile.presentation.menu

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class MenuActivity : ArteActivity(), MenuFragment.MenuFragmentListener {

  var isConcertMenu: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_hold)
    setContentView(R.layout.activity_menu)

    isConcertMenu = intent.getBooleanExtra("EXTRA_IS_CONCERT_MENU", false)
    // Skipped on recreation, because the fragment manager restores the existing MenuFragment and
    // adding it again would stack a second copy.
    if (savedInstanceState == null) {
      supportFragmentManager.commit {
        val fragment: Fragment = MenuFragment()
        val fragmentArguments = Bundle()
        // This key must equal MenuFragment's ARG_IS_CONCERT_MENU, which its onCreate reads.
        fragmentArguments.putBoolean("EXTRA_FRAGMENT_IS_CONCERT_MENU", isConcertMenu)
        fragment.arguments = fragmentArguments
        add(R.id.menu_fragment_container, fragment)
      }
    }

    onBackPressedDispatcher.addCallback(this /*lifecycleOwner*/) {
      // The callback disables itself first, so it runs at most once.
      isEnabled = false
      onBackPressedDispatcher.c()
      overridePendingTransition(0, R.anim.anim_slide_out_left)
    }
  }

  override fun onBackRequested(): Boolean {
    finish()
    overridePendingTransition(0, R.anim.anim_slide_out_left)
    return true
  }

  override fun getLayoutMode(): Int = 0

  override fun onMenuShown() {
    // Nothing to do
  }

  override fun onMenuHidden() {
    // Nothing to do
  }
}
