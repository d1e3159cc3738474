/*
 * Lazily builds one shared ColorMatrix with zero saturation, rendering colors grayscale.
 */
package tv.arte.plus7.core.ui.teaserview

import android.graphics.ColorMatrix

val colorMatrix by lazy { ColorMatrix().also { it.setSaturation(0f) } }
