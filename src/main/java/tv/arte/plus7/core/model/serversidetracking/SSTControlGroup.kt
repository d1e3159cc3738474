package tv.arte.plus7.core.model.serversidetracking

/** The group a clicked control belongs to; [code] is the group name sent to the tracking server. */
enum class SSTControlGroup {
    PROGRAM_ACTIONS,
    COLLECTION_ACTIONS,
    TEASER_ACTIONS,
    SHARE_OPTIONS,
    SHORTS_ACTIONS;

    /** e.g. PROGRAM_ACTIONS -> "program-actions" */
    val code: String get() = name.lowercase().replace('_', '-')
}
