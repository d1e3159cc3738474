/*
 * A download service uses the application's custom storage download manager when one is set and
 * the default one otherwise. onCreate takes its dependencies from the application component and
 * only then calls the superclass onCreate.
 */
package tv.arte.plus7.mobile.service.offline

import androidx.appcompat.app.x_2
import download.StorageDownloadManager
import injection.ApplicationComponent
import tv.arte.plus7.mobile.ArteMobileApplication

class StorageDownloadService : ArteVideoDownloadService() {
    override fun getDownloadManager(): StorageDownloadManager {
        // Uses the custom manager whenever it is non-null.
        return if ((application as ArteMobileApplication).customStorageDownloadManager != null) {
            (application as ArteMobileApplication).customStorageDownloadManager!!
        } else {
            (application as ArteMobileApplication).defaultStorageDownloadManager
        }
    }

    override fun onCreate() {
        val component = (application as ArteMobileApplication).provideComponent() as ApplicationComponent

        x_2.f(component.coreComponent.exposePreferenceFactory())
        downloadHelper = component.downloadHelperProvider.get()

        // Runs last, so the base onCreate finds downloadHelper already assigned.
        super.onCreate()
    }
}
