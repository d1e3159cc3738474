/*
 * Checks MenuItem.fromNavigationPath: a path tied to a menu entry maps to that entry (DOWNLOADS to
 * MY_ARTE), and a path with none falls back to HOME.
 */
package tv.arte.plus7.leanback.browse

import org.junit.Assert.assertEquals
import org.junit.Test
import tv.arte.plus7.core.ui.navigation.NavigationPath

class MenuItemTest {

    @Test
    fun aPathWithAMenuEntryOpensThatEntry() {
        assertEquals(MenuItem.CONCERT, MenuItem.fromNavigationPath(NavigationPath.ARTE_CONCERT_MODERN))
        assertEquals(MenuItem.MY_ARTE, MenuItem.fromNavigationPath(NavigationPath.DOWNLOADS))
    }

    @Test
    fun aPathWithoutAMenuEntryOpensHome() {
        assertEquals(MenuItem.HOME, MenuItem.fromNavigationPath(NavigationPath.COLLECTION))
    }
}
