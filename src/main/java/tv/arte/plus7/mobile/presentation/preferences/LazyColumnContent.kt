package tv.arte.plus7.mobile.presentation.preferences

import androidx.compose.foundation.lazy.LazyListScope

// Content of the settings LazyColumn
class LazyColumnContent(private val fragment: SettingsFragment2) : Function1<LazyListScope, Unit> {
    /**
     * Adds exactly one item to the column: the debug settings entry.
     */
    override fun invoke(lazyColumnScope: LazyListScope) {
        // Use the item() function to add a single item to the column
        lazyColumnScope.item {
            DebugSettingsItem(fragment).renderItem(this)
        }
    }
}
