/*
 * Asked to show a context menu for a teaser and a given view.
 */
package tv.arte.plus7.core.ui.teaserview;

import android.view.View;

import app.program.ProgramTeaser;

public interface TeaserContextMenuListener {
    void showContextMenu(ProgramTeaser programTeaser, View view);
}
