/*
 * A parcelable step composition whose title defaults to an empty string.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcelable

interface IStepComposition : Parcelable {
    fun getTitle(res: Resources): String = ""
}
