package languagesetup

/**
 * Told which language the user picked during the language setup.
 */
interface LanguageSelectionListener {
    fun onLanguageSelected(language: String)
}
