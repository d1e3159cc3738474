/*
 * Receives teaser clicks and the download status listener to attach to a given teaser.
 */
package tv.arte.plus7.core.ui.teaserview;

import app.program.ProgramTeaser;

public interface TeaserActionListener {
    void onTeaserClick(ProgramTeaser programTeaser);

    void setDownloadListener(ProgramTeaser programTeaser, DownloadStatusListener downloadStatusListener);
}
