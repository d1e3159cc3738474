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
 * 프래그먼트와 다이얼로그의 필드에 애플리케이션 컴포넌트의 의존성을 주입한다.
 */
public final class FragmentInjector extends BaseComposeScreen {
  /**
   * Source of every provider read below. Each field gets its own get() call, so whether two fields
   * share one object depends on how that provider is scoped.
   */
  public final ApplicationComponent2 appComponent;

  /**
   * Read only by a(); no inject method touches it.
   */
  public final ActivitySubcomponentImpl subComponent;

  /**
   * Both kept references are final, so an injector stays tied to one application component and one
   * activity subcomponent for its whole life.
   */
  public FragmentInjector(ApplicationComponent2 component, ComponentImpl componentImpl,
      ActivitySubcomponentImpl activitySubcomponent) {
    this.appComponent = component;
    this.subComponent = activitySubcomponent;
  }

  /**
   * Each inject method only assigns fields on the given object. Those fields stay unset until it
   * runs, so it must be called before the fragment reads them. The get() calls run top to bottom,
   * so any provider side effects happen in the written order.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    loginFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * preferenceFactoryProvider is called twice here. Only the first result reaches the fragment.
   */
  @Override
  public void inject(TvGuideFragmentMobile tvGuideFragmentMobile) {
    tvGuideFragmentMobile.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    tvGuideFragmentMobile.airshipSDK = appComponent.airshipSdkProvider.get();
    // 결과는 쓰이지 않지만 공급자는 호출된다.
    PreferenceFactory factory = appComponent.preferenceFactoryProvider.get();
    tvGuideFragmentMobile.clipsPlayerController = appComponent.videoPreviewToolTipProvider.get();
    tvGuideFragmentMobile.playbackTracker = appComponent.playbackTrackerProvider.get();
  }

  /**
   * Injects the common trio of preference factory, Airship SDK and build config values. MyVideos,
   * CollectionGrid, TvLogin, ConcertGuide, ChangePassword, Search, ConcertGenres and EditProfile
   * get the same three fields in the same order.
   */
  @Override
  public void injectLiveFragment(LiveFragment liveFragment) {
    liveFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    liveFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    liveFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void injectFragment(MyVideosFragment myVideosFragment) {
    myVideosFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    myVideosFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    myVideosFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void injectFragment(CollectionGridFragment collectionGridFragment) {
    collectionGridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    collectionGridFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    collectionGridFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void inject(TvLoginFragment tvLoginFragment) {
    tvLoginFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    tvLoginFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    tvLoginFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  /**
   * Only the preference factory is injected. PlayerSettingsBottomDialog, PlayerSettingsFragment
   * and MessageCenterFragment also get just this one field.
   */
  @Override
  public void inject(
      OnboardingNotificationFragment onboardingNotificationFragment) {
    onboardingNotificationFragment.preferenceFactory = appComponent.preferenceFactoryProvider
        .get();
  }

  @Override
  public void injectFragment(ProfileFragment profileFragment) {
    profileFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    profileFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void injectFragment(ConcertGuideFragment concertGuideFragment) {
    concertGuideFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    concertGuideFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    concertGuideFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  /**
   * Gets the preference factory and Airship SDK but no build config values, like Profile, Grid,
   * MyArteGrid, VideoDebug, EsiPrototype and Shorts.
   */
  @Override
  public void injectCollectionDetailFragment(
      CollectionDetailFragment collectionDetailFragment) {
    collectionDetailFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    collectionDetailFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * DetailsPlayerFragment and LivePlayerFragment receive the same five fields from the same
   * providers in the same order.
   */
  @Override
  public void injectPlayerFragment(DetailsPlayerFragment detailsPlayerFragment) {
    detailsPlayerFragment.deviceInfo = appComponent.deviceInfoProvider.get();
    detailsPlayerFragment.networkWatcher = appComponent.networkWatcherProvider.get();
    detailsPlayerFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    detailsPlayerFragment.serverTime = appComponent.serverTimeProvider.get();
    detailsPlayerFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * The widest injection in this class, with seven fields. They include the data updater,
   * favourite manager, shortcut helper and download manager.
   */
  @Override
  public void injectDialog(LanguageSwitchDialog languageSwitchDialog) {
    languageSwitchDialog.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    languageSwitchDialog.dataUpdater = appComponent.dataUpdaterProvider.get();
    languageSwitchDialog.favouriteManager = appComponent.favouriteManagerProvider.get();
    languageSwitchDialog.airshipSDK = appComponent.airshipSdkProvider.get();
    languageSwitchDialog.shortcutHelper = appComponent.shortcutHelperProvider.get();
    languageSwitchDialog.videoDownloadManager = appComponent.arteVideoDownloadManagerProvider
        .get();
    languageSwitchDialog.tracker = appComponent.buildConfigProvider.get();
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    changePasswordFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    changePasswordFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void inject(PlayerSettingsBottomDialog playerSettingsBottomDialog) {
    playerSettingsBottomDialog.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  /**
   * Adds the download manager and network watcher on top of the common trio.
   */
  @Override
  public void injectDetailsFragment(DetailsFragment detailsFragment) {
    detailsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    detailsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    detailsFragment.buildConfigValues = appComponent.buildConfigProvider.get();
    detailsFragment.downloadManager = appComponent.arteVideoDownloadManagerProvider.get();
    detailsFragment.networkWatcher = appComponent.networkWatcherProvider.get();
  }

  @Override
  public void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment) {
    livePlayerFragment.deviceInfo = appComponent.deviceInfoProvider.get();
    livePlayerFragment.networkWatcher = appComponent.networkWatcherProvider.get();
    livePlayerFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    livePlayerFragment.serverTime = appComponent.serverTimeProvider.get();
    livePlayerFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void inject(PlayerSettingsFragment playerSettingsFragment) {
    playerSettingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  /**
   * Only preferenceFactory and airshipSDK are stored. The other four providers are called for
   * their effect alone, in this order.
   */
  @Override
  public void inject(SettingsFragment settingsFragment) {
    // 결과는 쓰이지 않지만 공급자는 호출된다.
    DataUpdater updater = appComponent.dataUpdaterProvider.get();
    // As with the line above, the local is never read. Removing the call would change which
    // providers run during this injection.
    DatabaseCleaner cleaner = appComponent.databaseCleanerProvider.get();
    FavouriteManager manager = appComponent.favouriteManagerProvider.get();
    settingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    settingsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    // The last provider call of the method; its result is discarded like the other locals.
    ShortcutHelper helper = appComponent.shortcutHelperProvider.get();
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    privacySettingsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    privacySettingsFragment.privacyAlarmManager = appComponent.bootReminderProvider.get();
    privacySettingsFragment.newRelicHelper = appComponent.tempSharedPreferencesProvider.get();
  }

  @Override
  public void inject(GridFragment gridFragment) {
    gridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    gridFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void inject(SettingsFragment2 settingsFragment2) {
    settingsFragment2.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    settingsFragment2.videoBlocker = appComponent.videoBlockerProvider.get();
  }

  @Override
  public void injectFragment(MyArteGridFragment myArteGridFragment) {
    myArteGridFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    myArteGridFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void injectFragment(VideoDebugFragment videoDebugFragment) {
    videoDebugFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    videoDebugFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  @Override
  public void inject(MessageCenterFragment messageCenterFragment) {
    messageCenterFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    searchFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    searchFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  @Override
  public void injectFragment(EsiPrototypeFragment esiPrototypeFragment) {
    esiPrototypeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    esiPrototypeFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * Adds the download manager and network watcher on top of the common trio, from the same
   * providers DetailsFragment uses.
   */
  @Override
  public void injectFragment(OfflineVideosFragment offlineVideosFragment) {
    offlineVideosFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    offlineVideosFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    offlineVideosFragment.buildConfigValues = appComponent.buildConfigProvider.get();
    offlineVideosFragment.arteVideoDownloadManager = appComponent.arteVideoDownloadManagerProvider
        .get();
    offlineVideosFragment.networkWatcher = appComponent.networkWatcherProvider.get();
  }

  /**
   * Six fields are stored. The network watcher is fetched between them but not kept.
   */
  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    homeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    homeFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    homeFragment.buildConfigValues = appComponent.buildConfigProvider.get();
    // 결과는 쓰이지 않지만 공급자는 호출된다.
    NetworkWatcher watcher = appComponent.networkWatcherProvider.get();
    homeFragment.toolTipManager = appComponent.toolTipSetProvider.get();
    homeFragment.videoPreviewToolTip = appComponent.videoPreviewToolTipProvider.get();
    homeFragment.clipsPlayerController = appComponent.playbackTrackerProvider.get();
  }

  @Override
  public void injectFragment(ConcertGenresFragment concertGenresFragment) {
    concertGenresFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    concertGenresFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    concertGenresFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  /**
   * The only method here that injects no preference factory; it sets the object mapper alone.
   */
  @Override
  public void inject(CustomMiniControllerFragment customMiniControllerFragment) {
    customMiniControllerFragment.objectMapper = appComponent.objectMapperProvider.get();
  }

  @Override
  public void inject(ShortsFragment shortsFragment) {
    shortsFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    shortsFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * preferenceFactory and newRelicHelper come from the same two providers used in
   * inject(PrivacySettingsFragment).
   */
  @Override
  public void injectUcScreen(OnboardingFragment onboardingFragment) {
    onboardingFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    onboardingFragment.newRelicHelper = appComponent.tempSharedPreferencesProvider.get();
  }

  @Override
  public void inject(EditProfileFragment editProfileFragment) {
    editProfileFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    editProfileFragment.airshipSDK = appComponent.airshipSdkProvider.get();
    editProfileFragment.buildConfigValues = appComponent.buildConfigProvider.get();
  }

  /**
   * Sets only the two fields that nearly every fragment here receives.
   */
  @Override
  public void inject(BaseComposeFragment baseComposeFragment) {
    baseComposeFragment.preferenceFactory = appComponent.preferenceFactoryProvider.get();
    baseComposeFragment.airshipSDK = appComponent.airshipSdkProvider.get();
  }

  /**
   * The only member that uses subComponent; its result is returned unchanged.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return subComponent.getHiltInternalFactoryFactory();
  }

  /** No view of the app has injected fields, so there is no view component to build. */
  @Override
  public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(android.view.View view) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewWithFragmentComponent build() {
        throw new UnsupportedOperationException("No injected views");
      }
    };
  }
}
