/*
 * Supplier used when the teaser theme is read. Variant 0 returns Unit; any other variant throws
 * IllegalStateException with a message saying no teaser theme was provided.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TeaserThemeCheck implements Function0 {
    public final int variant;

    public TeaserThemeCheck(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            // Every non-zero variant lands here, not only 1.
            default:
                throw new IllegalStateException("A LocalTeaserTheme was requested but not added to the composition. Make sure to Use ArteMobileTheme or ArteTvTheme on your highest Root, or provide the TeaserTheme manually");
        }
    }
}
