/*
 * Reads the grid screen's arguments from a Bundle under fixed keys: the grid type as
 * ModernGridType and the deeplink language as RequestParamValues.Lang, each null when its key is
 * absent.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.os.Bundle;

import java.io.Serializable;

import tv.arte.plus7.core.model.presentation.RequestParamValues;
import tv.arte.plus7.core.ui.grid.ModernGridType;

public final class GridArguments {

    public static Serializable getGridType(Bundle bundle) {
        return bundle.getSerializable("MY_ARTE_GRID_TYPE", ModernGridType.class);
    }

    public static Serializable getDeeplinkLanguage(Bundle bundle) {
        return bundle.getSerializable("EXTRA_DETAILS_DEEPLINK_LANGUAGE", RequestParamValues.Lang.class);
    }
}
