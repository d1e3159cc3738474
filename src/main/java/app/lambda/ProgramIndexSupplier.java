/*
 * Function0 switching on kind. Kind 0 returns an EmacProgram's programId, and kind 1 returns a new
 * VideoPreferences built from a PreferenceFactory's artePreferences and videoConfig. Any other
 * kind scans the items of a LazyListState's layout info and returns a boxed index.
 */
package app.lambda;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.Iterator;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.VideoPreferences;

public final class ProgramIndexSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    @Override
    public final Object invoke() {
        int i;
        Object obj = this.argument;
        switch (this.kind) {
            case 0:
                return EmacProgram.programId((EmacProgram) obj);
            case 1: {
                PreferenceFactory factory = (PreferenceFactory) obj;
                return new VideoPreferences(factory.artePreferences, factory.videoConfig);
            }
            default:
                // index of the first item lying fully inside the viewport, or -1
                LazyListItemInfo lazyListItemInfo = null;
                // Layout info is read once, so every item is compared against the h() and e()
                // values of the same object.
                LazyListLayoutInfo layoutInfo = ((LazyListState) obj).g();
                Iterator<LazyListItemInfo> it = layoutInfo.i().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    LazyListItemInfo lazyListItemInfo2 = it.next();
                    // Example: with h() at 0, e() at 500 and items whose a() and b() are (-20,
                    // 100), (80, 100) and (450, 100), the first item fails a() >= 0. The second
                    // passes, since 80 + 100 = 180 <= 500, so its index is returned and the third
                    // is never checked.
                    if (lazyListItemInfo2.a() >= layoutInfo.h() && lazyListItemInfo2.a() + lazyListItemInfo2.b() <= layoutInfo.e()) {
                        lazyListItemInfo = lazyListItemInfo2;
                        break;
                    }
                }
                LazyListItemInfo lazyListItemInfo3 = lazyListItemInfo;
                if (lazyListItemInfo3 != null) {
                    i = lazyListItemInfo3.getIndex();
                } else {
                    // Reached when the item list is empty or no item meets both bounds.
                    i = -1;
                }
                return Integer.valueOf(i);
        }
    }

    public ProgramIndexSupplier(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }
}
