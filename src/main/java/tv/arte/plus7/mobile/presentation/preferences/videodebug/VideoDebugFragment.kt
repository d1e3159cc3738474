/*
 * Hosts the video debug screen. It sets the header text once the view exists, renders
 * VideoDebugScreen with a view model scoped to this fragment, and shows each message the screen
 * reports as a short toast.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Debug fragment that allows selection of a video URL for debugging.
 */
@AndroidEntryPoint
internal class VideoDebugFragment : VideoDebugFragmentBase() {

    override val screenName: String = "VideoDebugScreen"

    private val viewModel: VideoDebugViewModel by viewModels()

    override val isCastEnabled: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textState.value = "Video Debug Options"
    }

    @Composable
    override fun Content() {
        // requireContext throws if a message arrives after the fragment is detached.
        VideoDebugScreen(viewModel) { message: String ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
