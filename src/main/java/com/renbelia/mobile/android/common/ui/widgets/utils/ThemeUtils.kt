/*
 * Theme helpers. resolveColorAttr reads one color attribute from the theme and falls back to
 * FALLBACK_COLOR when it is unset; findDefinedAttr picks whichever of two styleable indices
 * actually holds a value.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

import android.content.res.Resources
import android.content.res.TypedArray
import androidx.annotation.AttrRes
import androidx.annotation.StyleableRes

internal fun Resources.Theme.resolveColorAttr(@AttrRes attr: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    val color = typedArray.getColor(0, FALLBACK_COLOR)
    // TypedArray instances are pooled, so each one is returned once its value has been read.
    typedArray.recycle()
    return color
}

internal fun findDefinedAttr(
    typedArray: TypedArray,
    @StyleableRes primaryAttr: Int,
    @StyleableRes secondaryAttr: Int
): Int? = when {
    // The primary index wins when both are set; null means neither was given.
    typedArray.hasValue(primaryAttr) -> primaryAttr
    typedArray.hasValue(secondaryAttr) -> secondaryAttr
    else -> null
}

private const val FALLBACK_COLOR = 0xFFFF00FF.toInt()
