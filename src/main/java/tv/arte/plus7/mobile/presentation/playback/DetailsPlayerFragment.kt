package tv.arte.plus7.mobile.presentation.playback

import androidx.fragment.app.viewModels

class DetailsPlayerFragment : InjectableDetailsPlayerFragment() {

    /**
     * Shares the parent fragment's view model; throws without a parent fragment.
     */
    override val playbackViewModel by viewModels<DetailsViewModelMobile>(ownerProducer = { requireParentFragment() })

}
