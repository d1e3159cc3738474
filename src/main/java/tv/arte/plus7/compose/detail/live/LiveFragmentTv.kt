/*
 * Hosts the live detail screen in Compose. The view model comes from viewModels() and is also
 * exposed as detailViewModel. The content gets handler objects that hold this fragment and forward
 * each callback to one of its members.
 */
package tv.arte.plus7.compose.detail.live

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.compose.detail.common.BaseDetailFragment
import tv.arte.plus7.compose.detail.common.DetailViewModel
import tv.arte.plus7.core.data.domain.delegate.LifecycleDelegate

class LiveFragmentTv : BaseDetailFragment() {

    override val viewModel: LiveViewModelTv by viewModels()

    /**
     * Returns the same instance as viewModel, so base-class code works on this fragment's view
     * model.
     */
    override val detailViewModel: DetailViewModel
        get() = viewModel

    override fun onViewCreated(view: ComposeView, savedInstanceState: Bundle?) {
        with(view) {
            setContent {
                // LiveScreen renders inside AppTheme, so it picks up the app theme.
                AppTheme {
                    LiveScreen(
                        viewModel = viewModel,
                        onCollectionItemClick = CollectionItemHandler(this@LiveFragmentTv),
                        onCollectionItemAlternateClick = CollectionItemAlternateHandler(this@LiveFragmentTv),
                        onNavigatorAction = WithNavigatorAction(this@LiveFragmentTv),
                        onMoreInfoClick = MoreInfoAction(this@LiveFragmentTv),
                        onEmacZoneClick = EmacZoneHandler(this@LiveFragmentTv),
                        onFavouriteReminderChange = FavouriteReminderHandler(this@LiveFragmentTv),
                        onNavigate = NavigatorRouteHandler(this@LiveFragmentTv),
                        bitmapProvider = BitmapProvider(this@LiveFragmentTv)
                    )
                }
            }
        }

        // Attaches the view model through LifecycleDelegate once the content has been set.
        LifecycleDelegate.attach(this, viewModel)
    }
}
