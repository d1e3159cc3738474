/*
 * Maps the store an install came from to the tracking subset name it reports.
 */
package tv.arte.plus7.core.tracking.model.subsets

import app.installer.InstallerSource

/** The tracking subset an install reports, chosen by the store it came from. */
enum class Subsets(val subsetName: String) {
    PLAY_STORE("playstore"),
    AMAZON("amazon"),
    HUAWEI("huawei"),
    SAMSUNG("samsung"),
    GENERIC("generic");

    /**
     * Returns the same string as subsetName.
     */
    fun value(): String = subsetName

    companion object {
        /**
         * Checks the store by type. For example, an Amazon store gives AMAZON, whose value() is
         * "amazon". Any store type the when does not list gives GENERIC.
         */
        @JvmStatic
        fun forStore(store: InstallerSource.Store): Subsets = when (store) {
            is InstallerSource.Store.PlayStore -> PLAY_STORE
            is InstallerSource.Store.Amazon -> AMAZON
            is InstallerSource.Store.Huawei -> HUAWEI
            is InstallerSource.Store.Samsung -> SAMSUNG
            else -> GENERIC
        }

        /**
         * Another name for forStore, with the same result.
         */
        @JvmStatic
        fun fromStore(store: InstallerSource.Store): Subsets = forStore(store)
    }
}
