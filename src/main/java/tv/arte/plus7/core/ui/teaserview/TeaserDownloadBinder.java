/*
 * Single-method contract that binds a download using the given tracking data.
 */
package tv.arte.plus7.core.ui.teaserview;

import app.tracking.TrackingData;

public interface TeaserDownloadBinder {
    void bindDownload(TrackingData trackingData);
}
