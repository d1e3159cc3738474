/*
 * Supplies the body of a shorts teaser as a composable function of (Composer, changed). When the
 * runtime reports that nothing changed, the group is skipped. Otherwise a ShortsZoneContent built
 * from the stored zone and view holder is drawn through ContentWrapper.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.program.Zone;
import wrapper.ContentWrapper;

public final class ShortsTeaserContent implements Function2 {
    public final Zone shortsData;
    public final ShortsViewHolder content;

    public ShortsTeaserContent(Zone shortsData, ShortsViewHolder shortsViewHolder) {
        this.shortsData = shortsData;
        this.content = shortsViewHolder;
    }

    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // skip when nothing has changed
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            // Only the two low bits of changed are tested. A value of 2 or 6 gives 2 and skips if
            // the composer is skipping, while 0, 1 or 3 always fall through and draw.
            composer.skipToGroupEnd();
        } else {
            // A new ShortsZoneContent is created on every non-skipped pass, from the same stored
            // zone and view holder.
            ContentWrapper.wrap(androidx.compose.runtime.internal.a_2.c(1471547614, new ShortsZoneContent(this.shortsData, this.content), composer), composer, 6);
        }
        return Unit.INSTANCE;
    }
}
