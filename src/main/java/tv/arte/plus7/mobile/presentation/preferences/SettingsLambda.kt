package tv.arte.plus7.mobile.presentation.preferences

import app.navigation.model.NavigationObject
import tv.arte.plus7.core.data.util.FileSizeFormatter
import tv.arte.plus7.mobile.presentation.search.SearchViewModelMobile

// Shared callback: kind 0 stores the formatted size on the settings fragment,
// any other kind forwards the value to the search view model.
class SettingsLambda(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Casts are unchecked: kind 0 needs a Long and a SettingsFragment target, any other kind a
     * NavigationObject and a SearchViewModelMobile. A mismatch throws ClassCastException.
     */
    override fun invoke(object_: Any?): Any? {
        when (kind) {
            0 -> {
                val bytes = object_ as Long
                (target as SettingsFragment).pendingStoragePath = FileSizeFormatter.formatSize(FileSizeFormatter.INSTANCE, bytes)
            }
            else -> {
                val navigationEvent = object_ as NavigationObject
                (target as SearchViewModelMobile).navigationEvents.value = navigationEvent
            }
        }
        return Unit
    }
}
