/*
 * Provides NavDirections for the two navigations this dialog can start: a local action and the
 * restart action.
 */
package com.renbelia.mobile.android.mrtd.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renbelia.mobile.android.mrtd.MrtdNavGraphDirections
import com.renbelia.mobile.android.mrtd.R

class EnableNfcDialogDirections private constructor() {
    companion object {
        /**
         * The action takes no arguments, so ActionOnlyNavDirections is enough.
         */
        fun actionReadNfc(): NavDirections =
            ActionOnlyNavDirections(R.id.action_read_nfc)

        /**
         * Uses MrtdNavGraphDirections instead of a local action id.
         */
        fun actionRestartFlow(): NavDirections =
            MrtdNavGraphDirections.actionRestartFlow()
    }
}
