package tv.arte.plus7.core.model.serversidetracking

/** The group a clicked control belongs to; [code] is the group name sent with the control. */
enum class SSTControlGroup(val code: String) {
    PROGRAM_ACTIONS("PROGRAM_ACTIONS"),
    COLLECTION_ACTIONS("COLLECTION_ACTIONS"),
    SHARE_OPTIONS("SHARE_OPTIONS"),
    TEASER_ACTIONS("TEASER_ACTIONS"),
    SHORTS_ACTIONS("SHORTS_ACTIONS");

    val id: String get() = code
}
