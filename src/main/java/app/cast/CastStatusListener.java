/*
 * One-shot callback on a RemoteMediaClient. On each status update it checks whether the loaded
 * media lists at least one track. Once it does, it asks the playback controller to select the
 * stored audio and subtitle languages, then unregisters itself so the selection is applied once.
 */
package app.cast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Collection;

/**
 * Applies the stored track selection once the remote media reports its tracks.
 *
 */
public final class CastStatusListener extends RemoteMediaClient.Callback {
    public final RemoteMediaClient client;
    public final CastPlaybackController pageHandler;
    public final CastPlaybackController.CastingTrackInfo pageLoad;

    public CastStatusListener(RemoteMediaClient client, CastPlaybackController pageHandler, CastPlaybackController.CastingTrackInfo pageLoad) {
        this.client = client;
        this.pageHandler = pageHandler;
        this.pageLoad = pageLoad;
    }

    @Override
    public void onStatusUpdated() {
        super.onStatusUpdated();
        MediaInfo mediaInfo = client.getMediaInfo();
        if (mediaInfo != null) {
            Collection<MediaTrack> tracks = mediaInfo.getMediaTracks();
            if (tracks != null) {
                // An empty track list counts as missing, so the listener keeps waiting for a later
                // update instead of selecting.
                if (tracks.isEmpty()) {
                    tracks = null;
                }
                if (tracks != null) {
                    pageHandler.selectTracks(pageLoad.getAudioLanguage(), pageLoad.getSubtitleLanguage());
                    client.unregisterCallback(this);
                }
            }
        }
    }
}
