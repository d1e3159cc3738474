// Stand-in for androidx.tvprovider's PreviewChannelHelper (not served by any registry here): reads
// and updates the app's preview channels and watch-next programs through the platform TvProvider.
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PreviewChannel channel = PreviewChannel.fromCursor(cursor);
                    String type = channel.values.getAsString(TvContract.Channels.COLUMN_TYPE);
                    // Keeps rows of no type or the preview type only, where the library's
                    // getAllChannels returns each row its query gives.
                    if (type == null || TvContract.Channels.TYPE_PREVIEW.equals(type)) {
                        channels.add(channel);
                    }
                }
            }
        }
        return channels;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel update) {
        context.getContentResolver().update(
                TvContract.buildChannelUri(channelId), update.toContentValues(), null, null);
    }

    public void updateWatchNextProgram(WatchNextProgram upgrade, long programId) {
        context.getContentResolver().update(
                TvContract.buildWatchNextProgramUri(programId), upgrade.toContentValues(), null, null);
    }
}
