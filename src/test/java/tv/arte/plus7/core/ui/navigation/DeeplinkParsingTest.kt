package tv.arte.plus7.core.ui.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeeplinkParsingTest {

    @Test
    fun pathLookupTakesTheFirstEntryAndKeepsCase() {
        // "popular" is declared for POPULAR before ARTE_CONCERT_POPULAR.
        assertEquals(NavigationPath.POPULAR, NavigationPath.fromPath("popular"))
        assertEquals(NavigationPath.ARTE_CONCERT, NavigationPath.fromPath("ARTE_CONCERT"))
        assertEquals(NavigationPath.UNKNOWN, NavigationPath.fromPath("arte_concert"))
        assertEquals(NavigationPath.UNKNOWN, NavigationPath.fromPath(null))
    }

    @Test
    fun actionLookupIgnoresCaseAndRejectsUnknownValues() {
        assertEquals(DeeplinkAction.STAGE_PUSH, DeeplinkAction.fromValue("STAGE_PUSH"))
        assertNull(DeeplinkAction.fromValue("play"))
        assertNull(DeeplinkAction.fromValue(null))
    }
}
