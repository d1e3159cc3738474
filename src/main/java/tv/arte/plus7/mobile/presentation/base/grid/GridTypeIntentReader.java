/*
 * Reads the GridType from an intent extra through the typed lookup; it uses a different key than
 * the Bundle reader.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.content.Intent;

import java.io.Serializable;

import tv.arte.plus7.core.ui.grid.GridType;

public final class GridTypeIntentReader {
    public static Serializable getGridType(Intent intent) {
        return intent.getSerializableExtra("gridElementType", GridType.class);
    }
}
