package com.renbelia.mobile.android.mrtd

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The global actions of the chip-reading navigation graph.
 */
class MrtdNavGraphDirections private constructor() {
    companion object {
        fun actionRestartFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_restart_flow)
    }
}
