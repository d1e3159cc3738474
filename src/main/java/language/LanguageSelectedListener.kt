package language

/**
 * Marks a host that the language dialog may be shown over: the dialog stores the picked language
 * itself, and the app language change recreates the host.
 */
interface LanguageSelectedListener
