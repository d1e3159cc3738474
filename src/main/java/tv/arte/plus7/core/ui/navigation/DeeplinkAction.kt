package tv.arte.plus7.core.ui.navigation

/**
 * What a landing-page deeplink asks to do with its target ("action" query parameter). The order
 * fixes the snack bar each action shows (see SnackBarTypeMapper.fromDeeplinkAction).
 */
enum class DeeplinkAction(val value: String) {
    STAGE("stage"),
    UNSTAGE("unstage"),
    STAGE_PUSH("stage_push"),
    UNSTAGE_PUSH("unstage_push"),
    DOWNLOAD("download"),
    CATEGORY("category");

    companion object {
        /**
         * The action whose value equals [value], ignoring case, or null for null or an unknown
         * value.
         */
        fun fromValue(value: String?): DeeplinkAction? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
