package tv.arte.plus7.mobile.presentation.base.composebase.snackbar

/**
 * Kind of a compose snackbar. The snackbar content picks its container colour by the ordinal, so
 * the order of the constants matters.
 */
enum class ComposeSnackBarType {
    INFO,
    SUCCESS,
    ERROR
}
