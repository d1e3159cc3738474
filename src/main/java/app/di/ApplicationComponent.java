/*
 * Abstract application-level type that gathers many entry-point and provider interfaces into one
 * supertype. A single component object of this type can then be handed to every place that asks
 * for any one of them. It declares no members of its own.
 */
package app.di;

import app.core.CoreEntryPoint;
import app.settings.LocaleChangedListener;
import app.service.ServiceEntryPoint;
import app.service.ServiceInjector;
import tv.arte.plus7.core.data.domain.suggestionsprovider.ArteSuggestionsProvider;
import tv.arte.plus7.core.data.repository.ssoaccount.AccountAuthenticator;
import tv.arte.plus7.core.ui.images.GlideConfigModule;
import tv.arte.plus7.core.ui.navigation.Navigator;
import tv.arte.plus7.mobile.presentation.playback.cast.CastOptionsProvider;
import tv.arte.plus7.mobile.service.gcm.ArteAutopilot;

/**
 * Being abstract, it leaves any abstract inherited method, including initialize from
 * ApplicationInitializer, to a concrete subclass.
 */
public abstract class ApplicationComponent implements
        G7.a_2.a_3,
        K7.c_2.a_2,
        K7.f_2.a_2,
        M7.a_2,
        CoreEntryPoint,
        ArteSuggestionsProvider.ConfigProvider,
        AccountAuthenticator.AuthenticatorDependencies,
        GlideConfigModule.ComponentProvider,
        Navigator.NavigatorComponent,
        ApplicationInitializer,
        CastOptionsProvider.PreferenceFactoryProvider,
        LocaleChangedListener,
        ServiceEntryPoint,
        ServiceInjector,
        ArteAutopilot.FavouriteManagerProvider {
}
