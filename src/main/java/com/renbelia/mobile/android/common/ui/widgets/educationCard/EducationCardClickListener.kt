/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view straight to the callback.
 */
package com.renbelia.mobile.android.common.ui.widgets.educationCard

import android.view.View

internal class EducationCardClickListener(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback(v)
    }
}
