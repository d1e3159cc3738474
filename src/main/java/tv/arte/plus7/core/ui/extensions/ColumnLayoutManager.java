package tv.arte.plus7.core.ui.extensions;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Both overridden hooks, getHorizontalSnapPreference and getVerticalSnapPreference, return the single value given to the constructor.
 */
public final class ColumnLayoutManager extends LinearSmoothScroller {
    public final int $spanCount;

    public ColumnLayoutManager(int snapPreference, Context context) {
        super(context);
        this.$spanCount = snapPreference;
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return this.$spanCount;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return this.$spanCount;
    }
}
