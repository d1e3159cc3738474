package pages

/** A page whose rows can open another page of the app. */
interface PageNavigationListener {
    /** Opens the page [param] names (its page code). */
    fun navigateToPage(param: String)
}
