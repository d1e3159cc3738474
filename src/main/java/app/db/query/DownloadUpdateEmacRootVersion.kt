/*
 * Carries a new emac root and its version for one program and language, so a single object sets
 * both values.
 */
package app.db.query

/**
 * The generated equals compares the same four fields that hashCode mixes, so equal instances still
 * hash alike, and copy and componentN keep constructor order.
 */
data class DownloadUpdateEmacRootVersion(@JvmField val programId: String, @JvmField val languageId: Int, @JvmField val emacRootVersion: Int, @JvmField val emacRoot: String) {
    // hashCode and toString list emacRoot before emacRootVersion
    override fun hashCode(): Int =
        ((programId.hashCode() * 31 + languageId.hashCode()) * 31 + emacRoot.hashCode()) * 31 + emacRootVersion.hashCode()

    override fun toString(): String =
        "DownloadUpdateEmacRootVersion(programId=$programId, languageId=$languageId, emacRoot=$emacRoot, emacRootVersion=$emacRootVersion)"
}
