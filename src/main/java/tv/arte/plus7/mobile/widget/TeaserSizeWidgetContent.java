package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class TeaserSizeWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int height;

    public final TeaserWidget teaser;

    public final int width;

    public TeaserSizeWidgetContent(int width, int height, int changedFlags, TeaserWidget teaser) {
        this.width = width;
        this.height = height;
        this.teaser = teaser;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // showProgress takes the teaser before the composer and the flags last. The constructor
        // order differs again, so match arguments by name.
        WidgetComposablesKt.showProgress(this.width, this.height, this.teaser, (Composer) object, intValue);
        return Unit.INSTANCE;
    }
}
