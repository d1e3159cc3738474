/*
 * Lazily wraps the shared grayscale colorMatrix in one reusable ColorMatrixColorFilter.
 */
package tv.arte.plus7.core.ui.teaserview

import android.graphics.ColorMatrixColorFilter

val filter by lazy { ColorMatrixColorFilter(colorMatrix) }
