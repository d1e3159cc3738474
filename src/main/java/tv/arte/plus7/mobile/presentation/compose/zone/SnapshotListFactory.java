/*
 * Each invoke returns a new, empty SnapshotStateList, so no two calls share a list.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

public final class SnapshotListFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new SnapshotStateList();
    }
}
