package app.di;


import consent.ConsentManager;
import tv.arte.plus7.core.common.servertime.ServerTimeProvider;
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager;
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager;
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker;
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivity;
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivity;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivity;
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivity;
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivity;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivityPortraitMobile;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivity;
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivity;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityPortrait;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivity;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait;
import tv.arte.plus7.mobile.presentation.base.grid.GridActivity;
import tv.arte.plus7.mobile.presentation.base.grid.GridActivityPortrait;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivity;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivityPortrait;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridActivity;
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridActivityPortrait;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresActivity;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresActivityPortrait;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideActivity;
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideActivityPortrait;
import tv.arte.plus7.mobile.presentation.home.CategoryActivity;
import tv.arte.plus7.mobile.presentation.home.CategoryActivityPortrait;
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile;
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile;
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity;
import tv.arte.plus7.mobile.presentation.playback.cast.CastProxyActivity;
import tv.arte.plus7.mobile.presentation.preferences.DebugActivity;
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsActivity;
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivity;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivity;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortrait;
import tv.arte.plus7.mobile.presentation.search.SearchActivity;
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait;
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivity;
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityPortrait;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivity;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivityPortrait;
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity;
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivityPortrait;
import tv.arte.plus7.mobile.widget.configurationactivity.LargeWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.MediumWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.SmallWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.XLargeConfigurationActivity;

/**
 * Activity-level graph that fills the injectable fields of each activity. It keeps no per-activity
 * state besides its two parent references. Every inject call reads values from the application
 * component's providers, and the factory, holder, builder and scope map methods build new objects
 * on each call.
 */
public final class ActivitySubcomponentImpl extends BaseFragment2 {
  public final ApplicationComponent2 applicationComponent;

  /**
   * Self-reference handed to child builders and scope maps. It always equals this and is never
   * reassigned.
   */
  public final ActivitySubcomponentImpl activitySubcomponentImpl = this;

  public final ComponentImpl componentImpl;

  /**
   * Neither argument is checked for null. A null applicationComponent only shows up as a
   * NullPointerException at the first inject call, when a provider field is read from it.
   */
  public ActivitySubcomponentImpl(ApplicationComponent2 applicationComponent,
      ComponentImpl componentImpl) {
    this.applicationComponent = applicationComponent;
    this.componentImpl = componentImpl;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new factory on every call: the view model keys and a builder of view model components.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new LifecycleHolder(applicationComponent, componentImpl));
  }

  @Override
  public LifecycleHolder getViewModelComponentBuilder() {
    return new LifecycleHolder(applicationComponent, componentImpl);
  }

  /** The component of each fragment of this activity. */
  @Override
  public FragmentBuilder fragmentComponentBuilder() {
    return new FragmentBuilder(applicationComponent, componentImpl, activitySubcomponentImpl);
  }

  /** No view of the app has injected fields, so there is no view component to build. */
  @Override
  public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ViewComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder view(android.view.View view) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewComponent build() {
        throw new UnsupportedOperationException("No injected views");
      }
    };
  }

  /**
   * The inject overloads are chosen at compile time from the argument's declared type, not its
   * runtime class. A subclass instance held as its superclass type gets the superclass overload
   * and that overload's field set. Every overload discards the instance returned by its helper.
   */
  @Override
  public void inject(CastProxyActivity arg0) {
    injectCastProxyActivity(arg0);
  }

  @Override
  public void inject(LoginActivityPortrait arg0) {
    injectLoginActivityPortrait(arg0);
  }

  @Override
  public void injectPortraitActivity(OfflineVideosActivityPortrait arg0) {
    injectOfflineVideosActivityPortrait(arg0);
  }

  @Override
  public void injectProfilePortrait(ProfileActivityPortrait arg0) {
    injectProfileActivityPortrait(arg0);
  }

  @Override
  public void inject(ArteWebViewActivityPortrait arg0) {
    injectArteWebViewActivityPortrait(arg0);
  }

  @Override
  public void injectActivity(ConcertGenresActivity arg0) {
    injectConcertGenresActivity(arg0);
  }

  @Override
  public void injectActivity(MyVideosActivity arg0) {
    injectMyVideosActivity(arg0);
  }

  @Override
  public void injectActivity(ConcertGuideActivity arg0) {
    injectConcertGuideActivity(arg0);
  }

  @Override
  public void injectPortraitActivity(MyVideosActivityPortrait arg0) {
    injectMyVideosActivityPortrait(arg0);
  }

  @Override
  public void inject(SmallWidgetConfigurationActivity arg0) {
    injectSmallWidgetConfigurationActivity(arg0);
  }

  @Override
  public void inject(AirshipMessageCenterActivityPortraitMobile arg0) {
    injectAirshipMessageCenterActivityPortraitMobile(arg0);
  }

  @Override
  public void inject(SearchActivity arg0) {
    injectSearchActivity(arg0);
  }

  @Override
  public void injectPortrait(CollectionGridActivityPortrait arg0) {
    injectCollectionGridActivityPortrait(arg0);
  }

  @Override
  public void inject(SettingsActivityPortrait arg0) {
    injectSettingsActivityPortrait(arg0);
  }

  @Override
  public void inject(CollectionDetailActivity arg0) {
    injectCollectionDetailActivity(arg0);
  }

  @Override
  public void inject(EditProfileActivity arg0) {
    injectEditProfileActivity(arg0);
  }

  @Override
  public void injectActivity(CollectionGridActivity arg0) {
    injectCollectionGridActivity(arg0);
  }

  @Override
  public void injectHomeActivityPortraitMobile(HomeActivityPortraitMobile arg0) {
    injectHomeActivityPortraitMobile2(arg0);
  }

  @Override
  public void inject(LargeWidgetConfigurationActivity arg0) {
    injectLargeWidgetConfigurationActivity(arg0);
  }

  @Override
  public void inject(TvLoginActivity arg0) {
    injectTvLoginActivity(arg0);
  }

  @Override
  public void inject(TvGuideActivity arg0) {
    injectTvGuideActivity(arg0);
  }

  @Override
  public void inject(GridActivityPortrait arg0) {
    injectGridActivityPortrait(arg0);
  }

  @Override
  public void inject(TvLoginActivityPortrait arg0) {
    injectTvLoginActivityPortrait(arg0);
  }

  @Override
  public void inject(MyArteGridActivityPortrait arg0) {
    injectMyArteGridActivityPortrait(arg0);
  }

  @Override
  public void injectPrivacy(PrivacyActivity arg0) {
    injectPrivacyActivity(arg0);
  }

  @Override
  public void inject(PlayerActivity arg0) {
    injectPlayerActivity(arg0);
  }

  @Override
  public void inject(MediumWidgetConfigurationActivity arg0) {
    injectMediumWidgetConfigurationActivity(arg0);
  }

  @Override
  public void injectPortrait(ConcertGuideActivityPortrait arg0) {
    injectConcertGuideActivityPortrait(arg0);
  }

  @Override
  public void injectPortrait(ConcertGenresActivityPortrait arg0) {
    injectConcertGenresActivityPortrait(arg0);
  }

  @Override
  public void inject(DebugActivity arg0) {
    injectDebugActivity(arg0);
  }

  @Override
  public void inject(ChangePasswordActivity arg0) {
    injectChangePasswordActivity(arg0);
  }

  @Override
  public void injectPlayerSettings(PlayerSettingsActivity arg0) {
    injectPlayerSettingsActivity(arg0);
  }

  @Override
  public void injectPortrait(EditProfileActivityPortrait arg0) {
    injectEditProfileActivityPortrait(arg0);
  }

  @Override
  public void injectHomeActivityMobile(HomeActivityMobile arg0) {
    injectHomeActivityMobile2(arg0);
  }

  @Override
  public void inject(SettingsActivity arg0) {
    injectSettingsActivity(arg0);
  }

  @Override
  public void inject(ArteWebViewActivity arg0) {
    injectArteWebViewActivity(arg0);
  }

  @Override
  public void inject(AirshipMessageCenterActivity arg0) {
    injectAirshipMessageCenterActivity(arg0);
  }

  @Override
  public void injectActivity(OfflineVideosActivity arg0) {
    injectOfflineVideosActivity(arg0);
  }

  @Override
  public void inject(MyArteGridActivity arg0) {
    injectMyArteGridActivity(arg0);
  }

  @Override
  public void inject(SearchActivityPortrait arg0) {
    injectSearchActivityPortrait(arg0);
  }

  @Override
  public void inject(TvGuideActivityPortrait arg0) {
    injectTvGuideActivityPortrait(arg0);
  }

  @Override
  public void injectCategoryPortrait(CategoryActivityPortrait arg0) {
    injectCategoryActivityPortrait(arg0);
  }

  @Override
  public void inject(LoginActivity arg0) {
    injectLoginActivity(arg0);
  }

  @Override
  public void injectActivity(ProfileActivity arg0) {
    injectProfileActivity(arg0);
  }

  @Override
  public void injectCategory(CategoryActivity arg0) {
    injectCategoryActivity(arg0);
  }

  @Override
  public void inject(ShortsActivity arg0) {
    injectShortsActivity(arg0);
  }

  @Override
  public void inject(ShortsActivityPortrait arg0) {
    injectShortsActivityPortrait(arg0);
  }

  @Override
  public void injectPortrait(ChangePasswordActivityPortrait arg0) {
    injectChangePasswordActivityPortrait(arg0);
  }

  @Override
  public void inject(CollectionDetailActivityPortrait arg0) {
    injectCollectionDetailActivityPortrait(arg0);
  }

  @Override
  public void inject(GridActivity arg0) {
    injectGridActivity(arg0);
  }

  @Override
  public void inject(XLargeConfigurationActivity arg0) {
    injectXLargeConfigurationActivity(arg0);
  }

  /**
   * Cast proxy receives the six fields every standard activity gets (networkWatcher,
   * preferenceFactory, sessionManager, navigator, trackingManager, remoteConfig) plus castManager.
   * No other activity here receives castManager. Fields are assigned one by one in this order. If
   * a provider's get() throws, the fields already assigned stay set and the later ones keep their
   * previous values.
   */
  private CastProxyActivity injectCastProxyActivity(CastProxyActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    // castManager is assigned last, so it is the first field left unset if any earlier provider
    // throws.
    instance.castManager = applicationComponent.castManagerProvider.get();
    return instance;
  }

  /**
   * Standard six-field set. All standard helpers assign in the same order, so a failing provider
   * leaves the same fields set in every activity; keep new helpers in that order.
   */
  private LoginActivityPortrait injectLoginActivityPortrait(LoginActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Same six fields as the OfflineVideosActivity helper. Both orientations of each screen are
   * injected identically, and a field added to one orientation must be added to the other.
   */
  private OfflineVideosActivityPortrait injectOfflineVideosActivityPortrait(
      OfflineVideosActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait profile mirrors the ProfileActivity helper field for field.
   */
  private ProfileActivityPortrait injectProfileActivityPortrait(ProfileActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait web view mirrors the ArteWebViewActivity helper field for field.
   */
  private ArteWebViewActivityPortrait injectArteWebViewActivityPortrait(
      ArteWebViewActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ConcertGenresActivity injectConcertGenresActivity(ConcertGenresActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private MyVideosActivity injectMyVideosActivity(MyVideosActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ConcertGuideActivity injectConcertGuideActivity(ConcertGuideActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private MyVideosActivityPortrait injectMyVideosActivityPortrait(
      MyVideosActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Widget configuration activities get only preferenceFactory and userStatusManager, with none of
   * the network, session, navigation or tracking fields. userStatusManager is injected only into
   * these four widget activities.
   */
  private SmallWidgetConfigurationActivity injectSmallWidgetConfigurationActivity(
      SmallWidgetConfigurationActivity instance) {
    // preferenceFactory is the one field shared by every helper in this class, widget ones
    // included.
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    instance.userStatusManager = applicationComponent.userStatusManagerProvider.get();
    return instance;
  }

  /**
   * Portrait message center mirrors the AirshipMessageCenterActivity helper. The portrait class
   * carries a Mobile suffix that the base class lacks.
   */
  private AirshipMessageCenterActivityPortraitMobile injectAirshipMessageCenterActivityPortraitMobile(
      AirshipMessageCenterActivityPortraitMobile instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private CollectionGridActivityPortrait injectCollectionGridActivityPortrait(
      CollectionGridActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait settings mirrors the SettingsActivity helper field for field. PlayerSettingsActivity
   * and PrivacyActivity have no portrait variant here.
   */
  private SettingsActivityPortrait injectSettingsActivityPortrait(
      SettingsActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private CollectionDetailActivity injectCollectionDetailActivity(
      CollectionDetailActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private CollectionGridActivity injectCollectionGridActivity(CollectionGridActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Home in portrait gets the six standard fields plus watchLaterUpdatable, airshipSdk,
   * shortcutHelper and pagesProvider, ten fields in all. It must stay in step with the
   * HomeActivityMobile helper, which assigns the same ten fields in the same order.
   */
  private HomeActivityPortraitMobile injectHomeActivityPortraitMobile2(
      HomeActivityPortraitMobile instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    VideoBlocker blocker = applicationComponent.videoBlockerProvider.get();
    // The four Home-only fields come after the six standard ones. A failure in any standard
    // provider therefore leaves all four Home-only fields unset.
    instance.watchLaterUpdatable = applicationComponent.watchLaterUpdatableProvider.get();
    instance.airshipSdk = applicationComponent.airshipSdkProvider.get();
    instance.shortcutHelper = applicationComponent.shortcutHelperProvider.get();
    // pagesProvider is read from pagesProviderSource, the one provider field here whose name does
    // not end in Provider.
    instance.pagesProvider = applicationComponent.pagesProviderSource.get();
    return instance;
  }

  /**
   * Large widget: the same two fields as the small, medium and extra-large widget helpers, in the
   * same order.
   */
  private LargeWidgetConfigurationActivity injectLargeWidgetConfigurationActivity(
      LargeWidgetConfigurationActivity instance) {
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    instance.userStatusManager = applicationComponent.userStatusManagerProvider.get();
    return instance;
  }

  /**
   * TV login gets the standard six fields, the same as the portrait TV login helper.
   */
  private TvLoginActivity injectTvLoginActivity(TvLoginActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private TvGuideActivity injectTvGuideActivity(TvGuideActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait grid mirrors the GridActivity helper field for field.
   */
  private GridActivityPortrait injectGridActivityPortrait(GridActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait TV login mirrors the TvLoginActivity helper field for field.
   */
  private TvLoginActivityPortrait injectTvLoginActivityPortrait(TvLoginActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait grid of the arte club area mirrors the MyArteGridActivity helper field for field.
   */
  private MyArteGridActivityPortrait injectMyArteGridActivityPortrait(
      MyArteGridActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * The player activity gets only the six standard fields. Cast support is injected into
   * CastProxyActivity, not here.
   */
  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Medium widget: the same two fields as the other widget helpers.
   */
  private MediumWidgetConfigurationActivity injectMediumWidgetConfigurationActivity(
      MediumWidgetConfigurationActivity instance) {
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    instance.userStatusManager = applicationComponent.userStatusManagerProvider.get();
    return instance;
  }

  private ConcertGuideActivityPortrait injectConcertGuideActivityPortrait(
      ConcertGuideActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ConcertGenresActivityPortrait injectConcertGenresActivityPortrait(
      ConcertGenresActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * The debug screen is injected with the full standard set like any other screen. The key set
   * also lists a VideoDebugViewModel and an EsiPrototypeMainViewModel under preferences.
   */
  private DebugActivity injectDebugActivity(DebugActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private PlayerSettingsActivity injectPlayerSettingsActivity(PlayerSettingsActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private EditProfileActivityPortrait injectEditProfileActivityPortrait(
      EditProfileActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Home in landscape. It mirrors the portrait Home helper field for field and in the same order,
   * so change both together.
   */
  private HomeActivityMobile injectHomeActivityMobile2(HomeActivityMobile instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    // The Home-only assignments follow here in the same order as in the portrait helper.
    VideoBlocker blocker = applicationComponent.videoBlockerProvider.get();
    instance.watchLaterUpdatable = applicationComponent.watchLaterUpdatableProvider.get();
    instance.airshipSdk = applicationComponent.airshipSdkProvider.get();
    instance.shortcutHelper = applicationComponent.shortcutHelperProvider.get();
    instance.pagesProvider = applicationComponent.pagesProviderSource.get();
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ArteWebViewActivity injectArteWebViewActivity(ArteWebViewActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private AirshipMessageCenterActivity injectAirshipMessageCenterActivity(
      AirshipMessageCenterActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private OfflineVideosActivity injectOfflineVideosActivity(OfflineVideosActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private MyArteGridActivity injectMyArteGridActivity(MyArteGridActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait search mirrors the SearchActivity helper field for field.
   */
  private SearchActivityPortrait injectSearchActivityPortrait(SearchActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait TV guide mirrors the TvGuideActivity helper field for field.
   */
  private TvGuideActivityPortrait injectTvGuideActivityPortrait(TvGuideActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait category mirrors the CategoryActivity helper field for field.
   */
  private CategoryActivityPortrait injectCategoryActivityPortrait(CategoryActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Extra-large widget: the same two fields as the other widget helpers. This class has no Widget
   * in its name, but it is injected like them.
   */
  private XLargeConfigurationActivity injectXLargeConfigurationActivity(
      XLargeConfigurationActivity instance) {
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    instance.userStatusManager = applicationComponent.userStatusManagerProvider.get();
    return instance;
  }

  /**
   * Login gets the standard six fields. sessionManager is assigned before navigator, so a
   * navigator failure still leaves the session manager set.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  private ShortsActivity injectShortsActivity(ShortsActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait shorts mirrors the ShortsActivity helper field for field.
   */
  private ShortsActivityPortrait injectShortsActivityPortrait(ShortsActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait change-password mirrors the ChangePasswordActivity helper field for field.
   */
  private ChangePasswordActivityPortrait injectChangePasswordActivityPortrait(
      ChangePasswordActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Portrait collection detail mirrors the CollectionDetailActivity helper field for field.
   */
  private CollectionDetailActivityPortrait injectCollectionDetailActivityPortrait(
      CollectionDetailActivityPortrait instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * The last standard helper. It keeps the same six-field order as every other standard activity.
   */
  private GridActivity injectGridActivity(GridActivity instance) {
    instance.networkWatcher = applicationComponent.networkWatcherProvider.get();
    ServerTimeProvider provider = applicationComponent.serverTimeProvider.get();
    FavouriteManager manager = applicationComponent.favouriteManagerProvider.get();
    instance.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    SsoAccountManager accountManager = applicationComponent.ssoAccountManagerProvider.get();
    instance.sessionManager = applicationComponent.sessionManagerProvider.get();
    ConsentManager consentManager = applicationComponent.consentManagerProvider.get();
    instance.navigator = applicationComponent.navigatorProvider.get();
    instance.trackingManager = applicationComponent.trackingManagerProvider.get();
    instance.remoteConfig = applicationComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * The view models Hilt may build for this activity and its fragments, keyed by class (loaded
   * lazily from the names). The 30 names are listed alphabetically by simple class name, from
   * AgeVerificationViewModel to VideoDebugViewModel; keep that order when adding one.
   */
  @Override
  public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
    // The keys are plain fully qualified class names, not class literals. Renaming or moving a
    // view model class still compiles while this set keeps the old name, so the string has to be
    // updated by hand together with the class.
    com.google.common.collect.ImmutableMap.Builder<String, Boolean> keys = com.google.common.collect.ImmutableMap.builderWithExpectedSize(30);
    for (String name : new String[] {
        "tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationViewModel",
        "tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterViewModel",
        "tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordViewModel",
        "tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailViewModel",
        "tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridViewModel",
        "tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresViewModel",
        "tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideViewModel",
        "tv.arte.plus7.mobile.presentation.playback.DetailsViewModelMobile",
        "tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileViewModel",
        "tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeMainViewModel",
        "tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneViewModel",
        "tv.arte.plus7.mobile.presentation.base.grid.GridViewModel",
        "tv.arte.plus7.mobile.presentation.compose.zone.gridzone.GridZoneViewModel",
        "tv.arte.plus7.mobile.presentation.home.HomeViewModelMobile",
        "tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZoneViewModel",
        "tv.arte.plus7.mobile.presentation.playback.live.LiveViewModelMobile",
        "tv.arte.plus7.mobile.presentation.arteclub.login.LoginViewModel",
        "tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressDialogViewModel",
        "tv.arte.plus7.mobile.presentation.home.MainViewModelMobile",
        "tv.arte.plus7.mobile.presentation.arteclub.gridscreen.MyArteGridViewModel",
        "tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosViewModel",
        "tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosViewModel",
        "tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileViewModel",
        "tv.arte.plus7.mobile.presentation.search.SearchViewModelMobile",
        "tv.arte.plus7.mobile.presentation.preferences.SettingsViewModel",
        "tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel",
        "tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel",
        "tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile",
        "tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginViewModel",
        "tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel"}) {
      keys.put(name, Boolean.TRUE);
    }
    return dagger.internal.LazyClassKeyMap.of(keys.build());
  }
}
