/*
 * Dagger module that wraps the application context in the string, value and context-aware utility
 * helpers, and builds a DeepLinkResolver from the graph's PagesProvider.
 */
package tv.arte.plus7.injection.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.util.AndroidStringProvider
import tv.arte.plus7.presentation.util.AndroidValueProvider
import tv.arte.plus7.presentation.util.ArteUtilsContextAware
import tv.arte.plus7.service.PagesProvider

@Module
class UtilsModule(private val appContext: Context) {

    @Provides
    internal fun provideAndroidStringProvider(): AndroidStringProvider {
        return AndroidStringProvider(appContext)
    }

    @Provides
    internal fun provideAndroidValueProvider(): AndroidValueProvider {
        return AndroidValueProvider(appContext)
    }

    @Provides
    internal fun provideArteUtilContextAware(): ArteUtilsContextAware {
        return ArteUtilsContextAware(appContext)
    }

    /**
     * Unscoped, so each injection gets a new resolver; the component only compiles if the graph
     * binds PagesProvider.
     */
    @Provides
    fun provideDeepLinkResolver(pagesProvider: PagesProvider): DeepLinkResolver {
        return DeepLinkResolver(pagesProvider)
    }
}
