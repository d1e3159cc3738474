package tv.arte.plus7.core.ui.extensions;

import android.content.Context;

import androidx.recyclerview.widget.v_2;

/**
 * Both overridden hooks, k and l, return the single value given to the constructor.
 */
public final class ColumnLayoutManager extends v_2 {
    public final int $spanCount;

    public ColumnLayoutManager(int snapPreference, Context context) {
        super(context);
        this.$spanCount = snapPreference;
    }

    @Override
    public final int k() {
        return this.$spanCount;
    }

    @Override
    public final int l() {
        return this.$spanCount;
    }
}
