/*
 * Gives the teaser image a rounded-rectangle outline spanning its full width and height, with an 8
 * dp corner radius.
 */
package tv.arte.plus7.core.ui.teaserview;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class TeaserOutlineProvider extends ViewOutlineProvider {
    public final TeaserImageView this$0;

    public TeaserOutlineProvider(TeaserImageView teaserImageView) {
        this.this$0 = teaserImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        TeaserImageView teaserImageView = this.this$0;
        // Unit 1 is dip, so the radius scales with density: at density 2.0 it is 16 px.
        float applyDimension = TypedValue.applyDimension(1, 8.0f, teaserImageView.getContext().getResources().getDisplayMetrics());
        // Bounds come from the captured image view, not the view argument; a null outline is
        // skipped.
        if (outline != null) {
            outline.setRoundRect(0, 0, teaserImageView.getWidth(), teaserImageView.getHeight(), applyDimension);
        }
    }
}
