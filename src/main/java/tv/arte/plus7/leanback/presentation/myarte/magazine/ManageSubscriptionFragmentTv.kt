/*
 * Shows the TV screen for managing magazine subscriptions and keeps its loading overlay and
 * subtitle in step with ManageSubscriptionsViewModel. onCreate takes the view model factory and
 * analytics from the hosting activity's component, then starts the view model through its first
 * access. onStart records a page view on every start. onViewCreated binds three LiveData streams
 * to view visibility: the loading state toggles the overlay, the teaser list toggles the subtitle,
 * and every subscription change hides the overlay.
 */
package tv.arte.plus7.leanback.presentation.myarte.magazine

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import injection.TvComponent
import java.util.Objects
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.presentation.bindView
import tv.arte.plus7.presentation.views.markAsHeading
import viewstate.LoadingState

class ManageSubscriptionFragmentTv : j1.e() {

    private val loadingView: FrameLayout by bindView(R.id.preference_loading_view)
    private val subtitleView: TextView by bindView(R.id.preference_subtitle)

    private val viewModel: ManageSubscriptionsViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var analytics: Analytics
    override fun R0(bundle: Bundle?, rootKey: String?) {
        T0(R.xml.manage_subscription_preferences, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies come from the hosting activity's component
        val component = (activity as ArteTvActivity).component() as TvComponent

        viewModelFactory = component.viewModelFactoryProvider.get()
        // requireNonNull throws a NullPointerException with this message if the component returns
        // null, so a missing binding fails here rather than at a later tracking call.
        analytics = Objects.requireNonNull(
            component.parentComponent.exposeAnalytics(),
            "Cannot return null from a non-@Nullable component method"
        )

        super.onCreate(savedInstanceState)

        // This first access to viewModel builds it through the factory lambda, so viewModelFactory
        // must already be assigned; an unset lateinit would throw here.
        viewModel.observeLoading()
    }

    override fun onStart() {
        super.onStart()
        analytics.trackPage("Manage_subscription", 5, "MyArte", "Edit_profile", null,
        Analytics.PageType.Profile.value(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subtitleView.text = getString(R.string.my_arte_manage_subscriptions_subtitle)
        markAsHeading(subtitleView)

        // Only a LoadingState shows the overlay; LoadingFinished, LoadingError or any other state
        // hides it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            loadingView.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
        }
        // A null or empty list hides the subtitle, so it appears only when at least one
        // subscription is listed.
        viewModel.teasers.observe(viewLifecycleOwner) { teasers ->
            subtitleView.visibility = if (teasers.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Each change emission hides the overlay whatever its content, including one from a toggle
        // made after loading finished.
        viewModel.changes.observe(viewLifecycleOwner) {
            loadingView.visibility = View.GONE
        }
    }
   
 }
