/*
 * Reads the GridType stored under its key in a Bundle through the typed getSerializable lookup,
 * which gives null when the entry is missing.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.os.Bundle;

import java.io.Serializable;

import tv.arte.plus7.core.ui.grid.GridType;

public final class GridTypeBundleReader {
    public static Serializable getGridType(Bundle bundle) {
        return bundle.getSerializable("GRID_ACTIVITY_TYPE", GridType.class);
    }
}
