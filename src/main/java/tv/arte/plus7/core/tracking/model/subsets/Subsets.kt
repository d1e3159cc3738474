package tv.arte.plus7.core.tracking.model.subsets

import app.installer.InstallerSource

/** The tracking subset of the store the app was installed from. */
enum class Subsets(private val trackingValue: String) {
    PLAY_STORE("playstore"),
    AMAZON("amazon"),
    HUAWEI("huawei"),
    SAMSUNG("samsung"),
    GENERIC("generic");

    fun value(): String = trackingValue

    companion object {
        fun fromStore(store: InstallerSource.Store): Subsets = when (store) {
            is InstallerSource.Store.PlayStore -> PLAY_STORE
            is InstallerSource.Store.Amazon -> AMAZON
            is InstallerSource.Store.Huawei -> HUAWEI
            is InstallerSource.Store.Samsung -> SAMSUNG
            else -> GENERIC
        }
    }
}
