package tv.arte.plus7.mobile.presentation.teaser;

import androidx.media3.exoplayer.ExoPlayer;

import tv.arte.plus7.core.ui.playback.ClipPlayer;
import tv.arte.plus7.core.ui.teaserview.PlayableItem;

/**
 * Starts the teaser's clip with the requested mute state and then moves the player to the
 * requested start position.
 */
public final class TeaserClipsPlaybackRunnable implements Runnable {
    public final TeaserViewImplMobile teaserView;
    public final PlayableItem playbackRequest;

    public TeaserClipsPlaybackRunnable(TeaserViewImplMobile teaserViewImplMobile, PlayableItem playableItem) {
        this.teaserView = teaserViewImplMobile;
        this.playbackRequest = playableItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TeaserViewImplMobile teaserViewImplMobile = this.teaserView;
        ClipPlayer clipsPlayerController = teaserViewImplMobile.getClipsPlayerController();
        PlayableItem playableItem = this.playbackRequest;
        ClipPlayer.startPlayback$default(clipsPlayerController, playableItem.clip, teaserViewImplMobile, false, playableItem.muted, 12);
        // The player is read only after startPlayback has run. If there is still no player, the
        // start position is not applied.
        ExoPlayer player = clipsPlayerController.player;
        if (player != null) {
            player.Y0(player.r0(), playableItem.startPositionMs, false);
        }
    }
}
