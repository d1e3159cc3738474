package tv.arte.plus7.mobile.presentation.playback.live

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.mobile.presentation.playback.BasePlayerViewModel

@AndroidEntryPoint
class LivePlayerFragment : HiltLivePlayerFragment() {

    /**
     * Scoped to the parent fragment, so this shares LiveFragment's LiveViewModelMobile instance.
     */
    private val viewModel: LiveViewModelMobile by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override val playbackViewModel: BasePlayerViewModel get() = viewModel
}
