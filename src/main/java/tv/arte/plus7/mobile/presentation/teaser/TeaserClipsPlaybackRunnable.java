/*
 * Runnable that takes the URL, teaser id and start position from one PlayableItem. It passes the
 * URL, the teaser view, a false flag and the id to the view's ClipPlayer, then applies the
 * position.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import androidx.media3.exoplayer.ExoPlayer;

import tv.arte.plus7.core.ui.playback.ClipPlayer;
import tv.arte.plus7.core.ui.teaserview.PlayableItem;

/**
 * Starts the teaser's clip (the clip player plays clips muted) and then moves the player to the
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
        clipsPlayerController.startPlayback(playableItem.getUrl(), teaserViewImplMobile, false, playableItem.getTeaserId());
        // The player is read only after startPlayback. If it is still null, the stored position is
        // not applied.
        ExoPlayer player = clipsPlayerController.getPlayer();
        if (player != null) {
            // The seek keeps the current media item and changes only the position within it, in
            // milliseconds; for example, 5000 means 5 seconds in.
            player.seekTo(player.getCurrentMediaItemIndex(), playableItem.getPosition());
        }
    }
}
