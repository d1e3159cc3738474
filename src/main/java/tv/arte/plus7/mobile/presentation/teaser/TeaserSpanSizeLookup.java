/*
 * Grid span rule for the teaser list. A position whose teaser has the LOADING layout type spans
 * loadingSpan columns; every other position, including one with no teaser, spans one.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import androidx.recyclerview.widget.GridLayoutManager;

import app.program.ProgramTeaser;

import tv.arte.plus7.core.model.teaser.TeaserLayoutType;

public final class TeaserSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TeaserAdapter adapter;
    public final int loadingSpan;

    public TeaserSpanSizeLookup(TeaserAdapter teaserAdapter, int loadingSpan) {
        this.adapter = teaserAdapter;
        this.loadingSpan = loadingSpan;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        ProgramTeaser teaser = this.adapter.getTeaserAt(position);
        // For example, with loadingSpan 3 a loading row fills three columns.
        return (teaser != null ? teaser.getLayoutType() : null) == TeaserLayoutType.LOADING ? this.loadingSpan : 1;
    }
}
