/*
 * Fragment for the subscriptions zone of a list screen: it loads subscriptions through its view
 * model and passes each emitted list to showItems. Tapping the zone title opens the SSO magazines
 * grid. An unauthorized signal of true is sent to the listener. onCreate must assign
 * viewModelFactory before anything reads viewModel.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import injection.ActivityComponent
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.presentation.base.grid.ModernGridType
import tv.arte.plus7.presentation.views.ViewHelper

class MyArteListSubscriptionsFragment : MyArteListFragment() {

  /**
   * Lazy delegate: the factory is read on first access, so it must already be set by onCreate.
   */
  private val viewModel: MyArteListSubscriptionsViewModel by viewModels { viewModelFactory }

  override fun getTitle(): String
    = getString(R.string.club__cluster_subscriptions_title)

  override fun getIconRes(): Int = R.drawable.ic_collection_subscribe_white

  override fun onZoneTitleClicked() {
    getNavigator()?.openGrid(ModernGridType.SSO_MAGAZINES, false)
  }

  override fun setupViews() {
    with(binding) {
      zoneTitle.setOnClickListener {
        onZoneTitleClicked()
      }
      with(zoneTitleChevron) {
        ViewHelper.setupChevron(this)
      }
    }

  }

  override fun loadSubscriptions() {
    viewModel.load(false)
  }

  override fun observeViewModel() {
    viewModel.apply {
      subscriptions.observe(viewLifecycleOwner) {
        showItems(it)
      }

      unauthorized.observe(viewLifecycleOwner) {
        // Only a true value reaches the listener, and nothing happens if there is no listener.
        if (it) listener?.onUnauthorized()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both casts throw if the host activity or its component has another type.
    val component = (activity as ArteActivity).component as ActivityComponent
    // the component has to provide the device info
    component.deviceComponent.exposeDeviceInfo()!!
    viewModelFactory = component.viewModelFactoryProvider.get()
  }
}
