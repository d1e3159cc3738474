package tv.arte.plus7.leanback.presentation.rows.stage

/**
 * Distinguishes a stage top teaser from a page header teaser.
 */
enum class StageTeaserType {
    TOP_TEASER,

    PAGE_HEADER,

    /** A stage teaser that opens its deeplink. */
    DEEPLINK,

    /** A stage teaser that opens its program. */
    PROGRAM
}
