/*
 * Holds the arguments of one ZoneHeader call (title, subtitle, model, colors supplier, modifier
 * and content) so the composition can run ZoneHeaderKt.ZoneHeader again. invoke casts its first
 * argument to a Composer and ignores the second. It builds the changed mask from the captured one
 * with the lowest bit set.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls the zone header again with the captured arguments.
public final class ZoneContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final kc.d_2 model;
    public final kotlin.jvm.functions.Function0 colors;
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 content;
    /**
     * Changed mask of the original call. It is the only int passed on; ZoneHeader gets no second
     * flag mask.
     */
    public final int flags;

    public ZoneContent(String title, String subtitle, kc.d_2 model, kotlin.jvm.functions.Function0 colors, androidx.compose.ui.Modifier modifier,
            Function2 content, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.model = model;
        this.colors = colors;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        kc.d_2 model = this.model;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function2 content = this.content;
        ZoneHeaderKt.ZoneHeader(title, this.subtitle, model, colors, modifier, content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
