/*
 * Groups named string constants as compile-time values shared across the code.
 */
package tv.arte.plus7.core.model.emac

object EmacPaths {

    const val FIRE_TV_PMR = "FIRE_TV_PMR"

    const val CONCERT_GENRES = "CONCERT_GENRES"

    const val PAGES = "pages"

    const val COLLECTIONS = "collections"

    const val PROGRAMS = "programs"

}
