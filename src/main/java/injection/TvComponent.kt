package injection

import tv.arte.plus7.leanback.ArteTvApplication

/**
 * The TV app's singleton component: what it injects. [TvComponentImpl] is the component the
 * program builds.
 */
interface TvComponent {
    fun injectArteTvApplication(app: ArteTvApplication)
}
