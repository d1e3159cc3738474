/*
 * Composable lambda that draws one teaser through ComposableTeaserFactory and skips its body when
 * Compose reports no change and skipping is allowed.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.teaser.TeaserUiModel;
import tv.arte.plus7.core.ui.compose.components.teaser.ComposableTeaserFactory;

public final class TeaserComposable implements kotlin.jvm.functions.Function2 {
    public final TeaserUiModel teaser;

    public TeaserComposable(TeaserUiModel teaser) {
        this.teaser = teaser;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Only the low two bits of this value are tested; e.g. changed 6 gives 6 & 3 = 2, so the
        // body is skipped when the composer is skipping, while changed 0 always draws.
        int value = ((Number) changedObject).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((value & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableTeaserFactory.INSTANCE.Teaser(null, teaser, null, composer, 64, 5);
        }
        return Unit.INSTANCE;
    }
}
