package injection

import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import menu.MenuItemsProvider
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.service.TvLauncherReceiver

/**
 * The TV app's singleton component: what it injects. [TvComponentImpl] is the component the
 * program builds.
 */
interface TvComponent {
    fun injectArteTvApplication(app: ArteTvApplication)

    fun injectTvLauncherReceiver(receiver: TvLauncherReceiver)

    val menuItemsProviderProvider: Provider<MenuItemsProvider>

    /** The factory of the TV screens' view models. */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    /** What the screens take from the app's graph by the shared injector's `expose...` names. */
    val appComponent: TvAppComponent

    /** The same as [appComponent], under the name some screens use. */
    val dependencies: TvAppComponent get() = appComponent

    /** The same as [appComponent], under the name some screens use. */
    val parentComponent: TvAppComponent get() = appComponent

    /** Sets the @Inject fields of [target] (a screen) from the app's graph. */
    fun inject(target: Any)
}
