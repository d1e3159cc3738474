/*
 * Dagger module for context-bound helpers. Three helpers each wrap the injected application
 * context for strings, values and utility calls. DeepLinkResolver is built instead from the
 * PagesProvider.
 */
package tv.arte.plus7.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.util.AndroidStringProvider
import tv.arte.plus7.presentation.util.AndroidValueProvider
import tv.arte.plus7.presentation.util.ArteUtilContextAware
import tv.arte.plus7.service.PagesProvider

@Module
class UtilsModule {
    /**
     * No return type is declared, so the binding is the inferred concrete AndroidStringProvider
     * type.
     */
    @Provides
    internal fun provideAndroidStringProvider(appContext: Context) =
        AndroidStringProvider(appContext)

    @Provides
    internal fun provideAndroidValueProvider(appContext: Context): AndroidValueProvider =
        AndroidValueProvider(appContext)

    @Provides
    internal fun provideArteUtilContextAware(appContext: Context): ArteUtilContextAware =
        ArteUtilContextAware(appContext)

    /**
     * The inferred return type makes this bind DeepLinkResolver. Unlike the others, this method is
     * public rather than internal.
     */
    @Provides
    fun provideDeepLinkResolver(pagesProvider: PagesProvider) = DeepLinkResolver(pagesProvider)
}
