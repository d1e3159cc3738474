package toolbar

import app.ui.navigation.MenuItemType
import tv.arte.plus7.mobile.presentation.base.composebase.appelements.ToolbarPosition

/**
 * One item of the compose app bar and the slot it takes; the bar shows its items ordered by
 * [ToolbarPosition.value].
 */
data class ToolbarEntry(
    @JvmField val item: MenuItemType,
    @JvmField val position: ToolbarPosition
)
