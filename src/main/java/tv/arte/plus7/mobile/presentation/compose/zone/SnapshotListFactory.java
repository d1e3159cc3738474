package tv.arte.plus7.mobile.presentation.compose.zone;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.Action;

/**
 * Each call returns a new empty SnapshotStateList, never a shared one.
 */
public final class SnapshotListFactory implements Action {
    @Override
    public final Object invoke() {
        return new SnapshotStateList();
    }
}
