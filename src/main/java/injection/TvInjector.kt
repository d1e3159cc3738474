package injection

/**
 * Implemented by the TV app's Application: hands out its one component. Screens, services and
 * workers reach it through their application context.
 */
interface TvInjector {
    fun component(): TvComponent

    fun tvComponent(): TvComponent
}
