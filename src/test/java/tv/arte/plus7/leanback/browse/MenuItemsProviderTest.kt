package tv.arte.plus7.leanback.browse

import menu.MenuItemsProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The TV main menu's entries: the menu rows start with the logo, the secondary menu lists the
 * same entries without it, so row i stands at secondary position i - 1.
 */
class MenuItemsProviderTest {

    @Test
    fun theSecondaryMenuIsTheRowListWithoutItsLogo() {
        val provider = MenuItemsProvider()
        val rows = provider.getMenuItems(true)
        val secondary = provider.getMenuItems(false)

        assertEquals(MenuItem.ARTE_LOGO, rows.first())
        assertEquals(rows.drop(1), secondary)
        assertEquals(rows.indexOf(MenuItem.SETTINGS) - 1, secondary.indexOf(MenuItem.SETTINGS))
    }
}
