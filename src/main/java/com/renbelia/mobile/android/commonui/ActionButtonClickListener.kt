package com.renbelia.mobile.android.commonui

import android.view.View

/**
 * Forwards clicks to the action button handler of a [GenericMessageFragment].
 */
class ActionButtonClickListener(val fragment: GenericMessageFragment) : View.OnClickListener {
    /**
     * The clicked view is ignored, and every click calls the same fragment handler.
     */
    override fun onClick(view: View?) {
        fragment.onActionButtonClicked()
    }
}
