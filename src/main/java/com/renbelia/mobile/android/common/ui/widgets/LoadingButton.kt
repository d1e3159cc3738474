/*
 * setLoading swaps the text for a loading string and later puts the saved text back; showLoading
 * and isLoading both go through that one state.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A call-to-action button that shows progress in place of its text while its action loads.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    private var label: CharSequence? = null

    var isLoading: Boolean = false
        private set

    fun showLoading() = setLoading(true)

    fun setLoading(loading: Boolean) {
        // Without this guard, a second loading call would save the loading string as the label.
        if (loading == isLoading) return
        isLoading = loading
        if (loading) {
            label = text
            text = context.getString(R.string.yds_loading)
        } else {
            text = label
        }
    }
}
