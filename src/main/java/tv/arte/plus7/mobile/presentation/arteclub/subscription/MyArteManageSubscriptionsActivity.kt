/*
 * Activity that hosts the manage-subscriptions fragment and acts as its save listener. When the
 * fragment reports a save, the activity returns RESULT_OK to its caller and closes. Each start
 * sends a page-tracking event. Up navigation is routed through the back dispatcher.
 */
package tv.arte.plus7.mobile.presentation.arteclub.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.presentation.base.grid.ModernGridType

open class MyArteManageSubscriptionsActivity : ArteActivity(), MyArteManageSubscriptionsFragment.SubscriptionSavedListener {

  override fun onSubscriptionSaved() {
    // An empty Intent is enough, since the caller only needs the result code.
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fragment_container)

    // After recreation the fragment manager restores the fragment, so adding it again would stack
    // a second copy.
    if (savedInstanceState == null) {
      val transaction = supportFragmentManager.beginTransaction()
      val myArteManageSubscriptionsFragment: Fragment = MyArteManageSubscriptionsFragment()
      myArteManageSubscriptionsFragment.arguments = Bundle().apply {
        // The fragment reads this key to learn which grid type to show.
        putSerializable("EXTRA_MYARTE_GRID_FRAGMENT_TYPE", ModernGridType.SSO_MANAGE_SUBSCRIPTIONS)
      }
      transaction.add(R.id.fragment_content, myArteManageSubscriptionsFragment)
      transaction.commit()
    }
  }

  override fun onStart() {
    super.onStart()

    val subPageType_MyAccount = Analytics.PageType.Profile.trackingName()
    // The last argument, 5, is the same value getGridPosition returns.
    analytics.trackPage(
      "Manage_subscription", "MyArte", "Edit_profile",
      null, subPageType_MyAccount, null,
      5
    )
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up behaves exactly like back, so any back callbacks also run.
    onBackPressedDispatcher.onBackPressed()
    return true
  }

  override fun getGridPosition(): Int = 5
}
