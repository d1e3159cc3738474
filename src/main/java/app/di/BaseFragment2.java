/*
 * Abstract supertype for the activity-level Hilt component, going by what it implements:
 * ActivityComponent, GeneratedComponent and the default view-model factory and view-model creator
 * entry points for activities. It also implements the builder entry points for fragment components
 * and view components, so those narrower components are created from an object of this type. It
 * then collects the injector and entry-point interfaces of the app's activities, letting one
 * component instance inject any of them. No members are declared here; a concrete subclass
 * supplies every abstract method these interfaces require.
 */
package app.di;

import app.activity.ActivityEntryPoint;
import app.activity.ActivityInjector;
import app.cast.CastProxyInjector;
import app.screen.ScreenActivityInjector;
import app.screen.ScreenActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordPortraitInjector;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfilePortraitInjector;
import tv.arte.plus7.mobile.presentation.arteclub.home.PortraitActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.home.VideosActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginPortraitInjector;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterInjector;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterPortraitInjector;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosPortraitActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfilePortraitActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityInjector;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginPortraitInjector;
import tv.arte.plus7.mobile.presentation.base.grid.GridActivityInjector;
import tv.arte.plus7.mobile.presentation.base.grid.GridPortraitActivityInjector;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivityInjector;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailPortraitInjector;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridActivityInjector;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridPortraitInjector;
import tv.arte.plus7.mobile.presentation.concert.ConcertHomeActivityInjector;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresActivityInjector;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresPortraitInjector;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideActivityInjector;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuidePortraitInjector;
import tv.arte.plus7.mobile.presentation.home.CategoryActivityInjector;
import tv.arte.plus7.mobile.presentation.home.CategoryPortraitInjector;
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobileInjector;
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.playback.PlayerActivityInjector;
import tv.arte.plus7.mobile.presentation.preferences.DebugActivityInjector;
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsInjection;
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivityInjection;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityInjector;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.search.SearchActivityComponent;
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityInjector;
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivityInjector;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivityPortraitInjector;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityEntryPoint;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityInjector;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityPortraitEntryPoint;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityPortraitInjector;

/**
 * Many screens appear as a pair, a portrait injector next to a regular activity injector, for
 * example ChangePassword, Login, Profile, Search and TvGuide. The configuration activity appears
 * as both an injector pair and an entry-point pair. Others are single, such as
 * ConcertHomeActivityInjector, PlayerActivityInjector, CastProxyInjector, DebugActivityInjector,
 * PlayerSettingsInjection and PrivacyActivityInjection. UiAction can start either TvLoginActivity
 * or TvLoginActivityPortrait, and TvLogin has both a regular and a portrait injector listed here.
 * When adding a screen variant, its injector interface belongs in this list; otherwise a component
 * of this type cannot inject it. Order in the list has no effect in Java.
 */
public abstract class BaseFragment2 implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent,
        ActivityEntryPoint,
        ActivityInjector,
        ChangePasswordPortraitInjector,
        ChangePasswordActivityInjector,
        EditProfilePortraitInjector,
        EditProfileActivityInjector,
        PortraitActivityInjector,
        VideosActivityInjector,
        LoginPortraitInjector,
        LoginActivityInjector,
        AirshipMessageCenterPortraitInjector,
        AirshipMessageCenterInjector,
        OfflineVideosPortraitActivityInjector,
        OfflineVideosActivityInjector,
        ProfilePortraitActivityInjector,
        ProfileActivityInjector,
        TvLoginPortraitInjector,
        TvLoginActivityInjector,
        GridPortraitActivityInjector,
        GridActivityInjector,
        CollectionDetailPortraitInjector,
        CollectionDetailActivityInjector,
        CollectionGridPortraitInjector,
        CollectionGridActivityInjector,
        ConcertGenresPortraitInjector,
        ConcertGenresActivityInjector,
        ConcertGuidePortraitInjector,
        ConcertGuideActivityInjector,
        ConcertHomeActivityInjector,
        CategoryPortraitInjector,
        CategoryActivityInjector,
        HomeActivityMobileInjector,
        HomeActivityPortraitInjector,
        PlayerActivityInjector,
        CastProxyInjector,
        DebugActivityInjector,
        PlayerSettingsInjection,
        PrivacyActivityInjection,
        SettingsActivityPortraitInjector,
        SettingsActivityInjector,
        SearchActivityPortraitInjector,
        SearchActivityComponent,
        ShortsActivityPortraitInjector,
        ShortsActivityInjector,
        TvGuideActivityPortraitInjector,
        TvGuideActivityInjector,
        ScreenActivityInjector,
        ScreenActivityPortraitInjector,
        ConfigurationActivityInjector,
        ConfigurationActivityPortraitInjector,
        ConfigurationActivityEntryPoint,
        ConfigurationActivityPortraitEntryPoint {
}
