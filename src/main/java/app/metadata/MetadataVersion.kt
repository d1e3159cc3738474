/*
 * Decides whether a metadata binary version is readable against another, using the companion
 * constants INITIAL (2.0.0) and CURRENT, which is one minor past it (2.1.0).
 */
package app.metadata

import version.BinaryVersionBase

/**
 * Copies the input array so that later changes by the caller cannot alter this version.
 */
class MetadataVersion(versionArray: IntArray, val isStrict: Boolean) : BinaryVersionBase(versionArray.copyOf()) {

    // Accepts this version unless it is 1.0, has major 0, or is newer (by major/minor) than
    // the larger of the given version and the limit picked by isStrict.
    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        val languageApiMinimum: MetadataVersion = INITIAL
        if (major == 2 && minor == 0 && languageApiMinimum.major == 1 && languageApiMinimum.minor == 8) return true
        // Strict mode caps at INITIAL; otherwise the cap is CURRENT.
        val metadataVersionFromLanguageVersionSettings = if (isStrict) languageApiMinimum else CURRENT

        val otherMajor = metadataVersionFromLanguageVersion.major
        val thisMajor = metadataVersionFromLanguageVersionSettings.major
        // Picks the newer of the two by major, then by minor; e.g. non-strict against 1.9 gives
        // 2.1, since major 2 beats 1.
        val otherVersion: MetadataVersion = if (thisMajor > otherMajor) {
            metadataVersionFromLanguageVersionSettings
        } else if (thisMajor < otherMajor) {
            metadataVersionFromLanguageVersion
        } else {
            val otherMinor = metadataVersionFromLanguageVersion.minor
            val thisMinor = metadataVersionFromLanguageVersionSettings.minor
            if (thisMinor > otherMinor) {
                metadataVersionFromLanguageVersionSettings
            } else {
                metadataVersionFromLanguageVersion
            }
        }
        if (major == 1 && minor == 0) return false

        // Major 0 is rejected; otherwise anything newer than otherVersion fails: with otherVersion
        // 2.1, version 2.1 passes but 2.2 and 3.0 do not.
        return if (major != 0) !(major > otherVersion.major || major >= otherVersion.major && minor > otherVersion.minor)
        else false
    }

    companion object {
        val INITIAL = MetadataVersion(intArrayOf(2, 0, 0), false)
        val CURRENT = if (INITIAL.major == 1 && INITIAL.minor == 9) MetadataVersion(intArrayOf(2, 0, 0), false) else MetadataVersion(intArrayOf(INITIAL.major, INITIAL.minor + 1, 0), false)

        init {
            MetadataVersion(IntArray(0), false)
        }
    }
}
