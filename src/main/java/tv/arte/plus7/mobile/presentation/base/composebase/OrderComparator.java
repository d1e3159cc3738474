package tv.arte.plus7.mobile.presentation.base.composebase;

import java.util.Comparator;

import app.program.ProgramTeaser;
import toolbar.ToolbarEntry;

/**
 * Kind 0 orders ToolbarEntry by position value. Any other kind orders ProgramTeaser by slug. Both
 * keys go through compareValues.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ToolbarEntry) first).position.getValue(), ((ToolbarEntry) second).position.getValue());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ProgramTeaser) first).getSlug(), ((ProgramTeaser) second).getSlug());
        }
    }
}
