/*
 * A boolean state flow paired with a clear call, as trackTracking adapts.
 */
package tv.arte.plus7.core.data.domain.delegate

import kotlinx.coroutines.flow.StateFlow

interface ToggleDelegate {

    val enabledFlow: StateFlow<Boolean>

    fun clear()

}
