/*
 * Told whether a given teaser is selected or not.
 */
package tv.arte.plus7.core.ui.teaserview;

import app.program.ProgramTeaser;

public interface TeaserSelectionListener {
    void setSelected(ProgramTeaser programTeaser, boolean selected);
}
