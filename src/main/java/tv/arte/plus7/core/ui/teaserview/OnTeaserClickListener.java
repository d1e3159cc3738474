package tv.arte.plus7.core.ui.teaserview;

import android.view.View;
import app.program.ProgramTeaser;

public interface OnTeaserClickListener {
    /**
     * Receives the clicked teaser together with the view that was clicked.
     */
    void onTeaserClick(ProgramTeaser teaser, View view);
}
