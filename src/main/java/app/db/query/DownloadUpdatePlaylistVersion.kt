/*
 * Carries new playlist text and its version for one program and language, keyed by programId and
 * languageId.
 */
package app.db.query

/**
 * The generated equals, copy and componentN follow constructor order; only hashCode and toString
 * reorder the fields. hashCode covers the same four fields, so equal instances hash alike.
 */
data class DownloadUpdatePlaylistVersion(@JvmField val programId: String, @JvmField val languageId: Int, @JvmField val videoPlaylistVersion: Int, @JvmField val videoPlaylist: String) {
    // hashCode and toString list videoPlaylist before videoPlaylistVersion
    override fun hashCode(): Int =
        ((programId.hashCode() * 31 + languageId.hashCode()) * 31 + videoPlaylist.hashCode()) * 31 + videoPlaylistVersion.hashCode()

    override fun toString(): String =
        "DownloadUpdatePlaylistVersion(programId=$programId, languageId=$languageId, videoPlaylist=$videoPlaylist, videoPlaylistVersion=$videoPlaylistVersion)"
}
