/*
 * Reads the selected language's request parameter from config on each access.
 */
package tv.arte.plus7.presentation.playback

import view.PlayerView

internal val PlayerContainerPresenter<PlayerView>.requestedLanguage
    get() = preferenceFactory.config().selectedLanguage().requestParam
