/*
 * Groups a program id and language id with three integer version fields.
 */
package tv.arte.plus7.mobile.service.offline

data class ArteDownloadMigrationModel(
    val programId: String,
    val languageId: Int,
    val emacRootVersion: Int,
    val playerConfigVersion: Int,
    val playerPlaylistVersion: Int
)
