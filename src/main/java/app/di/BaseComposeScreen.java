/*
 * Abstract supertype for the fragment-level Hilt component: it implements FragmentComponent and
 * GeneratedComponent, and it exposes the default view-model factories entry point for fragments.
 * It also implements the builder entry point for view components that live inside a fragment.
 * Beyond these, it gathers the injector and entry-point interfaces of the individual screens and
 * dialogs, so one fragment component object can inject any of them. The class itself declares no
 * members; it only fixes the combined set of supertypes that a concrete component must satisfy.
 */
package app.di;

import app.cast.CastMiniControllerInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint;
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationEntryPoint;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.home.VideosFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragmentInjector;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginFragmentInjector;
import tv.arte.plus7.mobile.presentation.base.composebase.ComposeInjector;
import tv.arte.plus7.mobile.presentation.base.grid.GridFragmentInjector;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragmentInjector;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridFragmentInjector;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragmentInjector;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragmentInjector;
import tv.arte.plus7.mobile.presentation.dialog.languageswitch.LanguageSwitchDialogInjector;
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressDialogComponent;
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogComponent;
import tv.arte.plus7.mobile.presentation.home.HomeFragmentInjector;
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationInjector;
import tv.arte.plus7.mobile.presentation.playback.DetailsFragmentInjector;
import tv.arte.plus7.mobile.presentation.playback.PlayerFragmentInjector;
import tv.arte.plus7.mobile.presentation.playback.dialog.DialogComponentInjector;
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragmentInjector;
import tv.arte.plus7.mobile.presentation.playback.live.LivePlayerFragmentInjector;
import tv.arte.plus7.mobile.presentation.preferences.FragmentInjector;
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsInjector;
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragmentComponent;
import tv.arte.plus7.mobile.presentation.preferences.SettingsScreenInjector;
import tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeFragmentInjector;
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugFragmentInjector;
import tv.arte.plus7.mobile.presentation.search.SearchFragmentInjector;
import tv.arte.plus7.mobile.presentation.shorts.ShortsFragmentInjector;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentInjector;

/**
 * Two interfaces share the simple name GridFragmentInjector, so the one from the arteclub
 * gridscreen package is written fully qualified while the base grid one is imported. Likewise
 * app.fragment.FragmentEntryPoint is qualified so it stays distinct from Hilt's
 * DefaultViewModelFactories.FragmentEntryPoint. Every abstract method from these interfaces must
 * be implemented by a concrete subclass, so adding an interface here obliges that subclass to
 * supply its methods. If two listed interfaces declare a method with the same name and parameters,
 * their return types must be compatible, or this class will not compile.
 */
public abstract class BaseComposeScreen implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent,
        AgeVerificationEntryPoint,
        ChangePasswordFragmentInjector,
        EditProfileFragmentInjector,
        tv.arte.plus7.mobile.presentation.arteclub.gridscreen.GridFragmentInjector,
        VideosFragmentInjector,
        LoginFragmentInjector,
        MessageCenterFragmentInjector,
        OfflineVideosFragmentInjector,
        ProfileFragmentInjector,
        TvLoginFragmentInjector,
        ComposeInjector,
        GridFragmentInjector,
        CollectionDetailFragmentInjector,
        CollectionGridFragmentInjector,
        ConcertGenresFragmentInjector,
        ConcertGuideFragmentInjector,
        LanguageSwitchDialogInjector,
        LongPressDialogComponent,
        ShareDialogComponent,
        HomeFragmentInjector,
        ViewWithFragmentComponentBuilderEntryPoint,
        OnboardingNotificationInjector,
        app.fragment.FragmentEntryPoint,
        DetailsFragmentInjector,
        PlayerFragmentInjector,
        CastMiniControllerInjector,
        DialogComponentInjector,
        LiveFragmentInjector,
        LivePlayerFragmentInjector,
        SettingsScreenInjector,
        FragmentInjector,
        PlayerSettingsInjector,
        SettingsFragmentComponent,
        EsiPrototypeFragmentInjector,
        VideoDebugFragmentInjector,
        SearchFragmentInjector,
        ShortsFragmentInjector,
        TvGuideFragmentInjector {
}
