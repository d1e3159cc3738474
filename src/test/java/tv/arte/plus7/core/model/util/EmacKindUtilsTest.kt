/*
 * Checks how EmacKindUtils sorts content kind strings into groups: collections, external and
 * not-external kinds, video sources, shows, specials and shorts. Each test calls the predicates
 * directly with literal kind names, including null, and asserts the true or false answer, so no
 * test depends on shared state or call order.
 */
package tv.arte.plus7.core.model.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EmacKindUtilsTest {

    @Test
    fun playlistsCountAsCollectionsButShowsDoNot() {
        assertTrue(EmacKindUtils.isCollectionKind("TV_SERIES"))
        // isCollection is a separate entry point from isCollectionKind, and it is expected to
        // accept the live playlist kind too.
        assertTrue(EmacKindUtils.isCollection("PLAYLIST_LIVE"))
        assertFalse(EmacKindUtils.isCollectionKind("SHOW"))
        assertFalse(EmacKindUtils.isCollectionKind(null))
    }

    @Test
    fun internalAndMissingKindsAreNotTreatedAsNotExternal() {
        // An internal kind and a missing kind both answer false here, while a plain video kind
        // answers true.
        assertFalse(EmacKindUtils.isNotExternalKind("INT"))
        assertFalse(EmacKindUtils.isNotExternalKind(null))
        assertTrue(EmacKindUtils.isNotExternalKind("VOD"))
        // Only EXTERNAL itself is an external kind.
        assertFalse(EmacKindUtils.isExternalKind("EXT"))
        assertTrue(EmacKindUtils.isExternal("EXTERNAL"))
    }

    @Test
    fun videoSourceShowAndSpecialKinds() {
        assertTrue(EmacKindUtils.isVideoSourceKind("VOD"))
        assertFalse(EmacKindUtils.isVideoSourceKind("SHOW"))
        assertTrue(EmacKindUtils.isShowKind("MANUAL_CLIP"))
        assertFalse(EmacKindUtils.isShowKind("CLIP"))
        assertTrue(EmacKindUtils.isSpecialKind("SPECIAL_DAY"))
        assertFalse(EmacKindUtils.isSpecialKind("HIGHLIGHT"))
        // isShort is fed the value of the SHORTS entry instead of a literal, so the check follows
        // whatever string that entry holds.
        assertTrue(EmacKindUtils.isShort(EmacKindUtils.Kind.SHORTS.value))
    }
}
