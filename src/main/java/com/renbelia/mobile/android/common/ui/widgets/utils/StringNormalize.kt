/*
 * Converts a string to Unicode NFD form, splitting precomposed characters into a base letter plus
 * combining marks.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

import java.text.Normalizer

internal fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFD)
