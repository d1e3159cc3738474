/*
 * Hilt's service component is supplied by hand. generatedComponent returns an entry point whose
 * builder ignores the service it is given and builds an Injector. The Injector then fills
 * ArteVideoDownloadService's fields from the lazily created component and the Media3 manager the
 * test assigns.
 */
package tv.arte.plus7.mobile.service.offline

import android.app.Application
import android.app.Service
import androidx.media3.exoplayer.offline.DownloadManager
import app.di.ApplicationComponent2
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test Application that hands services a component as the app's ServiceInjector does: the
 * download service gets the component's notification helper and the Media3 manager the test builds.
 */
class DownloadTestApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is only built on first use, once the Application exists.
     */
    val component by lazy { ApplicationComponent2(ApplicationContextModule(this)) }

    /**
     * Must be assigned before a download service is injected; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaDownloadManager: DownloadManager

    private val entryPoint = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this

            // Every build returns a new Injector over the same component and manager.
            override fun build(): ServiceComponent = Injector()
        }
    }

    private inner class Injector : ServiceComponent, DownloadServiceInjector {
        override fun inject(service: ArteVideoDownloadService) {
            service.notificationHelper = component.cacheProvider.get()
            service.mediaDownloadManager = mediaDownloadManager
        }
    }

    override fun generatedComponent(): Any = entryPoint
}
