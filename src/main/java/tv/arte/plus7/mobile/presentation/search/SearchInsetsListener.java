package tv.arte.plus7.mobile.presentation.search;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SearchInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // setPadding overwrites any padding from the layout, so this view's padding must not be
        // set elsewhere.
        Insets bars = insets.getInsets(647);
        // Apply the insets paddings to the view.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // Return CONSUMED if you don't want want the window insets
        // to keep being passed down to descendant views.
        return WindowInsetsCompat.CONSUMED;
    }
}
