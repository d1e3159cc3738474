package tv.arte.plus7.leanback.presentation.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import java.io.Serializable
import tv.arte.plus7.R
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.core.ui.playback.PlayerType

/**
 * Player screen of the TV app: hosts the Media3 playback fragment ([PlayerFragmentTv]) in its
 * own container, handing it its own arguments. Its arguments (see [createArguments]) name the program and how it is played.
 */
class PlayerContainerFragmentTv : Fragment() {

    companion object {
        /**
         * Arguments of the player screen. The flags give the player type: illico wins over live,
         * live over clip, and none of them plays the program's details video.
         */
        fun createArguments(
            programId: String?,
            isIllico: Boolean = false,
            isLive: Boolean = false,
            isClip: Boolean = false,
            requestedFragmentType: Serializable? = null,
            stickerType: StickerType? = null,
            deeplinkSource: String? = null
        ) = Bundle().apply {
            putString("PLAYER_FRAGMENT_PROGRAM_ID", programId)
            putSerializable(
                "PLAYER_FRAGMENT_PLAYER_TYPE",
                when {
                    isIllico -> PlayerType.ILLICO
                    isLive -> PlayerType.LIVE
                    isClip -> PlayerType.CLIP
                    else -> PlayerType.DETAILS
                }
            )
            putSerializable("PLAYER_FRAGMENT_STICKER_TYPE", stickerType)
            putString("PLAYER_FRAGMENT_DEEPLINK_SOURCE", deeplinkSource)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", requestedFragmentType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container_player_fragment }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the playback fragment itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.container_player_fragment, PlayerFragmentTv().apply { arguments = this@PlayerContainerFragmentTv.arguments }, "ARTE_PLAYER_FRAGMENT_TAG")
                .commitNow()
        }
    }

    /** The hosted playback fragment, or null before the view is created. */
    fun getArtePlayerFragment() = childFragmentManager.findFragmentByTag("ARTE_PLAYER_FRAGMENT_TAG")
}
