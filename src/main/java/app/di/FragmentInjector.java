/*
 * Fills the injectable fields of the phone app's fragments and dialogs from shared
 * application-level objects. The constructor keeps the application component twice: once as given,
 * and once cast to the phone app's component, which holds the phone-only providers. Each inject
 * method takes one fragment or dialog type and sets each of its fields from one provider's get().
 * View models are not built here: the view model factory is handed on from the activity
 * subcomponent. Asking this component for a view component fails, because the builder it returns
 * throws on build.
 */
package app.di;

import app.onboarding.OnboardingFragment;
import tv.arte.plus7.core.common.network.NetworkWatcher;
import tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater;
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager;
import tv.arte.plus7.core.data.util.DatabaseCleaner;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragment;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment;
import tv.arte.plus7.mobile.presentation.arteclub.gridscreen.MyArteGridFragment;
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterFragment;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosFragment;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginFragment;
import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;
import tv.arte.plus7.mobile.presentation.base.grid.GridFragment;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridFragment;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment;
import tv.arte.plus7.mobile.presentation.dialog.languageswitch.LanguageSwitchDialog;
import tv.arte.plus7.mobile.presentation.home.HomeFragment;
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationFragment;
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment;
import tv.arte.plus7.mobile.presentation.playback.DetailsPlayerFragment;
import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment;
import tv.arte.plus7.mobile.presentation.playback.dialog.PlayerSettingsBottomDialog;
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment;
import tv.arte.plus7.mobile.presentation.playback.live.LivePlayerFragment;
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsFragment;
import tv.arte.plus7.mobile.presentation.preferences.PrivacySettingsFragment;
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment;
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2;
import tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeFragment;
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugFragment;
import tv.arte.plus7.mobile.presentation.search.SearchFragment;
import tv.arte.plus7.mobile.presentation.shorts.ShortsFragment;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile;

/**
 * The fragment component: fills the injected fields of fragments and dialogs from the application
 * component.
 */
public final class FragmentInjector extends BaseComposeScreen {
  /**
   * Source of the providers every screen shares: preference factory, SDK, build config values,
   * device info, server time, favourites, video blocker and object mapper.
   */
  public final ApplicationComponent2 appComponent;

  /** The activity's component; the fragment's view models come from its factory. */
  public final ActivitySubcomponentImpl subComponent;

  /** The phone app's component, for the phone-only objects (downloads, clip player ...). */
  public final MobileApplicationComponent mobileComponent;

  /**
   * Both kept references are final, so an injector stays tied to one application component and one
   * activity subcomponent for its whole life. Each inject method sets the fragment's @Inject fields (its own and its bases') from the
   * components' providers; it must run before the fragment reads them.
   */
  public FragmentInjector(ApplicationComponent2 component, ComponentImpl componentImpl,
      ActivitySubcomponentImpl activitySubcomponent) {
    this.appComponent = component;
    // The only later use of the activity subcomponent is handing on its view model factory in
    // getHiltInternalFactoryFactory.
    this.subComponent = activitySubcomponent;
    // The same object as appComponent, seen through the phone app's type. The cast runs at
    // construction, so an application component of another type throws ClassCastException before
    // any fragment is injected.
    this.mobileComponent = (MobileApplicationComponent) component;
  }

  /**
   * The method names vary (inject, injectFragment, injectLiveFragment and so on) because each
   * overrides a method whose name its interface fixes. Renaming one here breaks the override.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    // Every inject method but one sets preferenceFactory. The exception is the mini controller
    // method further down, which sets only an object mapper.
    loginFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(TvGuideFragmentMobile tvGuideFragmentMobile) {
    // The clip player is phone-only, so it is read through mobileComponent. The home screen gets
    // it the same way.
    tvGuideFragmentMobile.clipsPlayerController = mobileComponent.clipPlayerProvider.get();
    tvGuideFragmentMobile.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectLiveFragment(LiveFragment liveFragment) {
    liveFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectFragment(MyVideosFragment myVideosFragment) {
    // Preference factory, SDK and build config values make up the trio set for most content
    // screens. The same three fields are set for the collection grid, TV login, change password,
    // search, concert genres, edit profile, offline videos and home screens.
    myVideosFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    myVideosFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    myVideosFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void injectFragment(CollectionGridFragment collectionGridFragment) {
    collectionGridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    collectionGridFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    collectionGridFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void inject(TvLoginFragment tvLoginFragment) {
    tvLoginFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    tvLoginFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    tvLoginFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void inject(OnboardingNotificationFragment onboardingNotificationFragment) {
    onboardingNotificationFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectFragment(ProfileFragment profileFragment) {
    profileFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectFragment(ConcertGuideFragment concertGuideFragment) {
    concertGuideFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    concertGuideFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    concertGuideFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void inject(CollectionDetailFragment collectionDetailFragment) {
    collectionDetailFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectPlayerFragment(DetailsPlayerFragment detailsPlayerFragment) {
    // The two player fragments take the same five fields in the same way: device info, network
    // watcher, preference factory, server time and SDK. The live player method below mirrors this
    // one line for line.
    detailsPlayerFragment.deviceInfo = appComponent.deviceInfoProvider.get();
    // The network watcher comes from the phone component, here and in the details and offline
    // screens.
    detailsPlayerFragment.networkWatcher = mobileComponent.networkWatcherProvider.get();
    detailsPlayerFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    detailsPlayerFragment.serverTime = appComponent.serverTimeProvider.get();
    detailsPlayerFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void injectDialog(LanguageSwitchDialog languageSwitchDialog) {
    languageSwitchDialog.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    // The data updater, shortcut helper and download manager are phone-only, while the
    // preferences, favourites and SDK come from the shared component.
    languageSwitchDialog.dataUpdater = mobileComponent.dataUpdaterProvider.get();
    languageSwitchDialog.favoriteManager = appComponent.favouriteManagerProvider.get();
    languageSwitchDialog.airshipSDK = appComponent.airshipSdkProvider.get();
    languageSwitchDialog.shortcutHelper = mobileComponent.shortcutHelperProvider.get();
    languageSwitchDialog.videoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    languageSwitchDialog.tracker = appComponent.buildConfigProvider.get();
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    changePasswordFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    changePasswordFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void inject(PlayerSettingsBottomDialog playerSettingsBottomDialog) {
    playerSettingsBottomDialog.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectDetailsFragment(DetailsFragment detailsFragment) {
    // The details screen combines the shared trio with two phone-only objects: the download
    // manager and the network watcher.
    detailsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    detailsFragment.downloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    detailsFragment.networkWatcher = mobileComponent.networkWatcherProvider.get();
    detailsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    detailsFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment) {
    livePlayerFragment.deviceInfo = appComponent.deviceInfoProvider.get();
    livePlayerFragment.networkWatcher = mobileComponent.networkWatcherProvider.get();
    livePlayerFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    livePlayerFragment.serverTime = appComponent.serverTimeProvider.get();
    livePlayerFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void inject(PlayerSettingsFragment playerSettingsFragment) {
    playerSettingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    // This settings screen gets the SDK but no build config values, unlike the trio screens.
    settingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    settingsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    // The privacy settings screen pairs the preference factory with two phone-only helpers, an
    // initializer and a reminder scheduler. The onboarding screen below reuses that initializer.
    privacySettingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    privacySettingsFragment.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    privacySettingsFragment.privacyAlarmManager = mobileComponent.privacyReminderSchedulerProvider.get();
  }

  @Override
  public void inject(GridFragment gridFragment) {
    gridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(SettingsFragment2 settingsFragment2) {
    settingsFragment2.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    // The video blocker is a shared provider read from appComponent.
    settingsFragment2.videoBlocker = appComponent.videoBlockerProvider.get();
  }

  @Override
  public void injectFragment(MyArteGridFragment myArteGridFragment) {
    myArteGridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectFragment(VideoDebugFragment videoDebugFragment) {
    videoDebugFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(MessageCenterFragment messageCenterFragment) {
    messageCenterFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    searchFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    searchFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void injectFragment(EsiPrototypeFragment esiPrototypeFragment) {
    esiPrototypeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void injectFragment(OfflineVideosFragment offlineVideosFragment) {
    // The offline list takes the download manager and network watcher from the phone component,
    // plus the shared trio.
    offlineVideosFragment.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    offlineVideosFragment.networkWatcher = mobileComponent.networkWatcherProvider.get();
    offlineVideosFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    offlineVideosFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    offlineVideosFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    // The home screen is the only one given the tooltip manager. Its clip player comes from the
    // same phone-only provider the TV guide uses.
    homeFragment.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    homeFragment.clipsPlayerController = mobileComponent.clipPlayerProvider.get();
    homeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    homeFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    homeFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void injectFragment(ConcertGenresFragment concertGenresFragment) {
    concertGenresFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    concertGenresFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    concertGenresFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void inject(CustomMiniControllerFragment customMiniControllerFragment) {
    // The only method here that sets no preference factory. The mini controller receives just the
    // object mapper.
    customMiniControllerFragment.objectMapper = appComponent.objectMapperProvider.get();
  }

  @Override
  public void inject(ShortsFragment shortsFragment) {
    // The shorts screen, like the settings screen, gets the preference factory and SDK but no
    // build config values.
    shortsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    shortsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void injectUcScreen(OnboardingFragment onboardingFragment) {
    // The onboarding screen from the app's own package takes the same phone-only initializer as
    // privacy settings.
    onboardingFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    onboardingFragment.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
  }

  @Override
  public void inject(EditProfileFragment editProfileFragment) {
    editProfileFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    editProfileFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    editProfileFragment.buildConfigValues = appComponent.buildConfigValuesProvider.get();
  }

  @Override
  public void inject(BaseComposeFragment baseComposeFragment) {
    baseComposeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  /**
   * Returns the activity subcomponent's factory unchanged instead of building one here. View
   * models requested from a fragment are therefore created through the activity's component.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return subComponent.getHiltInternalFactoryFactory();
  }

  /** No view of the app has injected fields, so there is no view component to build. */
  @Override
  public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // The builder is anonymous and keeps no state. It exists only so callers get an object that
    // satisfies the builder type.
    return new dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(android.view.View view) {
        // The view is ignored and nothing is stored, so view() always succeeds and chaining
        // continues.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewWithFragmentComponent build() {
        // Each build call throws. A caller asking a fragment for a view component fails here, not
        // at the earlier view() step.
        throw new UnsupportedOperationException("No injected views");
      }
    };
  }
}
