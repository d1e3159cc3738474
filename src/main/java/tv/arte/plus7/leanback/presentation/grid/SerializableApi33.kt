package tv.arte.plus7.leanback.presentation.grid

import android.os.Bundle
import androidx.annotation.RequiresApi
import tv.arte.plus7.core.ui.grid.ModernGridType

/** The typed reads of serialized arguments that API 33 added. */
@RequiresApi(33)
object SerializableApi33 {

    /** The modern grid's type, as the navigator puts it under "MODERN_GRID_TYPE". */
    fun getModernGridType(bundle: Bundle): ModernGridType? =
        bundle.getSerializable("MODERN_GRID_TYPE", ModernGridType::class.java)
}
