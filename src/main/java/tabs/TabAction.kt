package tabs

/**
 * What tapping a bottom-bar tab asks the navigator to do; each names the navigator call it leads
 * to.
 */
sealed class TabAction {
    /** Home tab: the start page (navigator openSearchResults). */
    data object SearchResults : TabAction()

    /** Shorts tab. */
    data object Shorts : TabAction()

    /** Search tab (navigator openMainMenu). */
    data object MainMenu : TabAction()

    /** TV tab: the programme guide (navigator openSettings). */
    data object Settings : TabAction()

    /** My videos tab (navigator openSearch). */
    data object Search : TabAction()
}
