package download;

import androidx.media3.exoplayer.offline.DownloadService;

import tv.arte.plus7.mobile.R;

/**
 * The Media3 DownloadService base of the download service: a foreground notification with
 * progress updates on the download channel.
 */
public abstract class Reportable extends DownloadService {

    /** Id of the foreground progress notification. */
    public static final int FOREGROUND_NOTIFICATION_ID = 1;

    public Reportable() {
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel", R.string.download_notification_channel_progress, 0);
    }
}
