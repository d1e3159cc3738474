/*
 * Shows the TV program detail screen in Compose, handing each user action to a small handler
 * object that calls back into this fragment, and starts observing the view model after the content
 * is set.
 */
package tv.arte.plus7.compose.detail.program

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import theme.PlusSevenTheme
import tv.arte.plus7.core.data.domain.delegate.observeViewModel

class ProgramDetailFragmentTv : BaseProgramDetailFragmentTv() {

    /**
     * Created with the fragment's default creation extras.
     */
    override val viewModel: ProgramDetailViewModelTv by viewModels(
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onViewCreated(view: ComposeView, savedInstanceState: Bundle?) {
        val vm = viewModel
        view.setContent {
            PlusSevenTheme {
                ProgramDetailScreen(
                    viewModel = viewModel,
                    navigateToUrl = NavigateToUrl(this@ProgramDetailFragmentTv),
                    favouriteReminderHandler = FavouriteReminderHandler(this@ProgramDetailFragmentTv),
                    openParentCollection = OpenParentCollection(this@ProgramDetailFragmentTv),
                    onTrailerWatch = OnTrailerWatch(this@ProgramDetailFragmentTv),
                    getBitmap = GetBitmapAction(this@ProgramDetailFragmentTv),
                    onUserSelectedItem = OnItemSelected(this@ProgramDetailFragmentTv),
                )
            }
        }
        // Starts observing only after setContent, using the view model read before the composition
        // was built.
        observeViewModel(this, vm)
    }
}
