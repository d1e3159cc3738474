/*
 * Callbacks for a program's download being removed or changing status; a status change also says
 * whether the user caused it.
 */
package tv.arte.plus7.core.ui.teaserview;

import tv.arte.plus7.service.offline.ArteVideoDownloadStatus;

public interface DownloadStatusListener {

    final class Defaults {
    }

    void onDownloadRemoved(String programId, String title);

    void onDownloadStatusChanged(String programId, String title, ArteVideoDownloadStatus status, boolean fromUser);
}
