/*
 * Shows the downloads entry of the My ARTE list screen. onCreate takes the view-model factory from
 * the activity component before the viewModels delegate is first read, then starts loading.
 * onViewCreated fills the header and observes the downloads list for as long as the view lives.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import di.ActivityComponentImpl
import downloads.DownloadsObserver
import downloads.DownloadsViewModel
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.presentation.views.show
import b4.g0

class MyArteListDownloadsFragment : MyArteListFragment() {

  /**
   * The delegate reads viewModelFactory only on first access, so it must be assigned first, which
   * onCreate does just before calling loadDownloads.
   */
  private val viewModel: DownloadsViewModel by viewModels { viewModelFactory }

  /**
   * When navigatorMobile is null this returns Unit and does nothing.
   */
  override fun collapseNavigation() = navigatorMobile?.openDownloads(false) ?: Unit

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inject dependencies from the activity component
    ((activity as ArteActivity).component() as ActivityComponentImpl).let {
      g0.o(it.appComponent.exposeDeviceInfo())
      viewModelFactory = it.viewModelFactoryProvider.get()
    }
    viewModel.loadDownloads(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding().emacTitle.apply {
      // Only the bottom padding is cleared; the other three sides keep their values.
      setPadding(paddingLeft, paddingTop, paddingRight, 0)
    }
    binding().emacDescription.apply {
      text = getDescription()
      show()
    }
    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even though the
    // fragment outlives it.
    viewModel.downloads.observe(viewLifecycleOwner, DownloadsObserver(this, 0))
  }

  override fun getTitle(): String = getString(R.string.myarte__landing_page_download_title)

  override fun getDescription(): String =
    getString(R.string.myarte__landing_page_download_description)

  override fun getDrawableRes(): Int = R.drawable.progress_teaser_offline
}
