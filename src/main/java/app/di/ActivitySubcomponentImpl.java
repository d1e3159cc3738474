/*
 * Assigns the injectable fields of the phone app's activities and builds the per-activity objects
 * Hilt asks for. Each inject method takes one activity and calls get() on providers held by the
 * application component, in a fixed order. The constructor keeps that component twice: once as
 * declared, and once cast to the phone component for the phone-only providers. The inject methods
 * read from both references. The remaining methods return a new view-model factory, view-model
 * component builder, fragment component builder or view component builder on every call, and
 * getViewModelKeys, at the end, supplies the class-keyed map the factory needs.
 */
package app.di;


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
import tv.arte.plus7.mobile.presentation.concert.ConcertHomeActivity;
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
 * Holds nothing mutable: the four final fields below are fixed at construction and every method
 * reads only them, so nothing is cached between calls and repeated calls behave alike.
 */
public final class ActivitySubcomponentImpl extends BaseFragment2 {
  /**
   * Source of the providers for deep links, preferences, the auth manager, the pages and tracking
   * objects and the object mapper; it is also the first argument to every builder made here.
   */
  public final ApplicationComponent2 applicationComponent;

  /**
   * Always the same object as this; field initializers run after the superclass constructor and
   * before the constructor body, so it is set before any method can run. Its only use is as the
   * third argument to FragmentBuilder.
   */
  public final ActivitySubcomponentImpl activitySubcomponentImpl = this;

  /**
   * No inject method reads this; it is only handed on, as the second argument, to each
   * LifecycleHolder and FragmentBuilder created here.
   */
  public final ComponentImpl componentImpl;

  /** The phone app's component, for the phone-only objects (downloads, network watcher ...). */
  public final MobileApplicationComponent mobileComponent;

  /**
   * Precondition: applicationComponent must really be a MobileApplicationComponent, or the cast
   * below throws ClassCastException and no instance is made. A null passes the cast, leaving both
   * component fields null until the first provider read throws NullPointerException.
   */
  public ActivitySubcomponentImpl(ApplicationComponent2 applicationComponent,
      ComponentImpl componentImpl) {
    this.applicationComponent = applicationComponent;
    this.componentImpl = componentImpl;
    // The same object as applicationComponent, seen through the phone component's type so the
    // phone-only providers can be reached; neither reference can be dropped while the inject
    // methods read from both.
    this.mobileComponent = (MobileApplicationComponent) applicationComponent;
  }

  /**
   * Both arguments are built before the factory: first the 30-entry key map, then a new
   * LifecycleHolder. Every call therefore repeats the map's loop. This holder is a separate
   * instance from any that getViewModelComponentBuilder returns.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new factory on every call: the view model keys and a builder of view model components.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new LifecycleHolder(applicationComponent, componentImpl));
  }

  @Override
  public LifecycleHolder getViewModelComponentBuilder() {
    // Each call returns a new holder built from the same two components as the one inside the
    // factory above, so two callers never share a holder through this method.
    return new LifecycleHolder(applicationComponent, componentImpl);
  }

  /** The component of each fragment of this activity. */
  @Override
  public FragmentBuilder fragmentComponentBuilder() {
    // Passes this very instance, not a copy, as the third argument, so every fragment builder is
    // tied to this subcomponent; each call returns a new FragmentBuilder.
    return new FragmentBuilder(applicationComponent, componentImpl, activitySubcomponentImpl);
  }

  /** The component of the teaser views of this activity that Hilt injects. */
  @Override
  public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
    // Copied to a local for the anonymous class below; because the field is final, this is always
    // the same component the other methods use.
    ApplicationComponent2 component = applicationComponent;
    // Each call returns a new, independent builder with its own view slot, so views set on two
    // builders never mix.
    return new dagger.hilt.android.internal.builders.ViewComponentBuilder() {
      // Stays null until view() is called; build() refuses to run while it is still null.
      private android.view.View view;

      // Rejects null at once with NullPointerException, so the slot can only be empty if this is
      // never called; calling it twice keeps the later view. It returns the builder so calls can
      // be chained.
      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder view(android.view.View view) {
        this.view = dagger.internal.Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewComponent build() {
        // Order of calls: view() must come before build(), or checkBuilderRequirement throws
        // IllegalStateException naming the View class.
        dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
        // Every build() makes a new TeaserInjector from the application component, so building
        // twice from one builder yields two injectors.
        return new TeaserInjector(component);
      }
    };
  }

  /**
   * The inject overloads are chosen at compile time from the argument's declared type, not its
   * runtime class. A subclass instance held as its superclass type gets the superclass overload
   * and that overload's field set. Each sets the @Inject fields of the activity and its bases.
   */
  @Override
  public void inject(CastProxyActivity arg0) {
    // Only this method sets objectMapper, and it does so ahead of the six fields the other 45
    // six-field methods share. With a null activity, Java evaluates the right side of a field
    // assignment before the null check, so objectMapperProvider.get() still runs; then
    // NullPointerException is thrown before any field is set.
    arg0.objectMapper = applicationComponent.objectMapperProvider.get();
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    // The network watcher always comes last, so a throw from any earlier provider leaves it unset.
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Sets the six common fields in the order every six-field method here uses: deep-link handler
   * from the application component, three reads from the phone component, the preference factory
   * from the application component, then the network watcher. If a provider throws, the
   * assignments above it stay done and the rest keep their previous values.
   */
  @Override
  public void inject(LoginActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * The name injectPortraitActivity is fixed by the overridden supertype method, so it cannot be
   * renamed here alone. The body equals injectActivity for the non-portrait offline screen further
   * down, so both orientations receive the same dependencies.
   */
  @Override
  public void injectPortraitActivity(OfflineVideosActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait profile screen; injectActivity(ProfileActivity) further down makes the same six
   * assignments from the same providers.
   */
  @Override
  public void injectProfilePortrait(ProfileActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait web view screen; its field set is exactly that of the non-portrait web view overload
   * below, so neither orientation holds a dependency the other lacks.
   */
  @Override
  public void inject(ArteWebViewActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Concert genres screen. Despite the specific screen, it gets no extra field here, only the six
   * common ones; its portrait twin uses injectPortrait.
   */
  @Override
  public void injectActivity(ConcertGenresActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Six overloads share the name injectActivity: concert genres, my videos, concert guide,
   * collection grid, offline videos and profile. A call whose argument type matches none of them,
   * or matches two equally well, does not compile.
   */
  @Override
  public void injectActivity(MyVideosActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Concert home has no portrait counterpart in this class, unlike the genres and guide screens;
   * it gets the standard six fields.
   */
  @Override
  public void injectConcertHome(ConcertHomeActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Each get() is a new provider call on every injection. Whether it returns a shared or a new
   * object is up to the provider, not to this method.
   */
  @Override
  public void injectActivity(ConcertGuideActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait my-videos screen; it mirrors injectActivity(MyVideosActivity) above field for field
   * and in the same order.
   */
  @Override
  public void injectPortraitActivity(MyVideosActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Widget setup screens get only two fields and never read mobileComponent: the user status
   * manager from authManagerProvider, then the preference factory. The four widget methods are the
   * only readers of authManagerProvider in this class.
   */
  @Override
  public void inject(SmallWidgetConfigurationActivity arg0) {
    arg0.userStatusManager = applicationComponent.authManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
  }

  /**
   * Portrait message-center screen for the phone; it has the same six fields as the non-portrait
   * message-center overload further down.
   */
  @Override
  public void inject(AirshipMessageCenterActivityPortraitMobile arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Search screen. preferenceFactory is assigned here, as in every one of the 52 inject methods;
   * it is the one field they all set.
   */
  @Override
  public void inject(SearchActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait collection grid, overridden under the name injectPortrait; its six assignments match
   * injectActivity(CollectionGridActivity) below.
   */
  @Override
  public void injectPortrait(CollectionGridActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait settings screen. Settings, privacy and player settings all receive the same six
   * fields, with nothing specific to preferences.
   */
  @Override
  public void inject(SettingsActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait collection detail screen; its portrait twin, near the end of the class, has an
   * identical body.
   */
  @Override
  public void inject(CollectionDetailActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Six providers are read per call, so injecting the same screen twice calls each get() twice and
   * overwrites the fields with whatever the second round returns.
   */
  @Override
  public void inject(EditProfileActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait collection grid, one of the six injectActivity overloads; its body matches the
   * portrait grid's injectPortrait above.
   */
  @Override
  public void injectActivity(CollectionGridActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait home gets ten fields, the most of any method here. Four home-only ones come first:
   * the SDK handle, the shortcut helper, the pages provider and the server-side tracking
   * repository. Then come the six common ones. A throw from any of the first four leaves all six
   * common fields unset.
   */
  @Override
  public void injectHomeActivityPortraitMobile(HomeActivityPortraitMobile arg0) {
    arg0.airshipSDK = applicationComponent.airshipSdkProvider.get();
    arg0.shortcutHelper = mobileComponent.shortcutHelperProvider.get();
    arg0.pagesProvider = applicationComponent.pagesProviderProvider.get();
    arg0.trackingRepository = applicationComponent.serverSideTrackingRepositoryProvider.get();
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Large widget setup makes the same two assignments as the small one; no widget size gets a
   * different set.
   */
  @Override
  public void inject(LargeWidgetConfigurationActivity arg0) {
    arg0.userStatusManager = applicationComponent.authManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
  }

  /**
   * Non-portrait TV login screen; the portrait overload below has the same six assignments.
   */
  @Override
  public void inject(TvLoginActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait TV guide screen; it has the standard six fields and no guide-specific dependency.
   */
  @Override
  public void inject(TvGuideActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait grid screen; the non-portrait grid overload near the end has an identical body.
   */
  @Override
  public void inject(GridActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait TV login screen, matching inject(TvLoginActivity) above line for line.
   */
  @Override
  public void inject(TvLoginActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait grid screen from the club package; the non-portrait overload further down makes the
   * same assignments in the same order.
   */
  @Override
  public void inject(MyArteGridActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * The name injectPrivacy is set by the supertype; the body is the standard six-field one, with
   * no privacy-specific field.
   */
  @Override
  public void injectPrivacy(PrivacyActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * The player screen gets no playback-specific field from this class, only the six common ones,
   * and no portrait player overload appears here.
   */
  @Override
  public void inject(PlayerActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Medium widget setup: the same two assignments as the other widget sizes, with the user status
   * manager set before the preference factory.
   */
  @Override
  public void inject(MediumWidgetConfigurationActivity arg0) {
    arg0.userStatusManager = applicationComponent.authManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
  }

  /**
   * Portrait concert guide, overridden as injectPortrait; its assignments match
   * injectActivity(ConcertGuideActivity) above.
   */
  @Override
  public void injectPortrait(ConcertGuideActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait concert genres, overridden as injectPortrait; it pairs with
   * injectActivity(ConcertGenresActivity) near the top.
   */
  @Override
  public void injectPortrait(ConcertGenresActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * The debug screen is injected like any other screen, with the same six fields read from the
   * same providers.
   */
  @Override
  public void inject(DebugActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait change-password screen; its portrait twin near the end has an identical body.
   */
  @Override
  public void inject(ChangePasswordActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Player settings screen, overridden as injectPlayerSettings; it has no portrait counterpart
   * here.
   */
  @Override
  public void injectPlayerSettings(PlayerSettingsActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait edit-profile screen, overridden as injectPortrait; it matches
   * inject(EditProfileActivity) above field for field.
   */
  @Override
  public void injectPortrait(EditProfileActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait home makes the same ten assignments in the same order as the portrait home, so
   * the two methods differ only in their parameter type and name.
   */
  @Override
  public void injectHomeActivityMobile(HomeActivityMobile arg0) {
    arg0.airshipSDK = applicationComponent.airshipSdkProvider.get();
    arg0.shortcutHelper = mobileComponent.shortcutHelperProvider.get();
    arg0.pagesProvider = applicationComponent.pagesProviderProvider.get();
    arg0.trackingRepository = applicationComponent.serverSideTrackingRepositoryProvider.get();
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait settings screen; it pairs with inject(SettingsActivityPortrait) above.
   */
  @Override
  public void inject(SettingsActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait web view screen, the counterpart of the portrait overload near the top.
   */
  @Override
  public void inject(ArteWebViewActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait message-center screen. Unlike its portrait twin, its class name has no Mobile
   * suffix, but the six assignments are the same.
   */
  @Override
  public void inject(AirshipMessageCenterActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait offline screen; the portrait one uses injectPortraitActivity, so the method names
   * differ even though the bodies match.
   */
  @Override
  public void injectActivity(OfflineVideosActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait grid screen from the club package; its portrait twin above has an identical body.
   */
  @Override
  public void inject(MyArteGridActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait search screen, identical in body to inject(SearchActivity).
   */
  @Override
  public void inject(SearchActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait TV guide, the counterpart of inject(TvGuideActivity) above.
   */
  @Override
  public void inject(TvGuideActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait category screen, overridden as injectCategoryPortrait; the non-portrait
   * injectCategory below makes the same six assignments.
   */
  @Override
  public void injectCategoryPortrait(CategoryActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait login screen; the portrait login overload near the top has the same body.
   */
  @Override
  public void inject(LoginActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait profile screen, overridden as injectActivity; it pairs with
   * injectProfilePortrait.
   */
  @Override
  public void injectActivity(ProfileActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait category screen, overridden as injectCategory; it has the standard six fields.
   */
  @Override
  public void injectCategory(CategoryActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Shorts screen; it has the same six fields as every non-home, non-widget screen except the cast
   * proxy.
   */
  @Override
  public void inject(ShortsActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait shorts screen, identical to inject(ShortsActivity) above.
   */
  @Override
  public void inject(ShortsActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait change-password screen, overridden as injectPortrait; it matches
   * inject(ChangePasswordActivity).
   */
  @Override
  public void injectPortrait(ChangePasswordActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Portrait collection detail screen, the twin of inject(CollectionDetailActivity) above.
   */
  @Override
  public void inject(CollectionDetailActivityPortrait arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Non-portrait grid screen; it pairs with inject(GridActivityPortrait) above.
   */
  @Override
  public void inject(GridActivity arg0) {
    arg0.deeplinkActionManager = applicationComponent.deeplinkFavouriteHandlerProvider.get();
    arg0.newRelicHelper = mobileComponent.newRelicInitializerProvider.get();
    arg0.toolTipManager = mobileComponent.tooltipManagerProvider.get();
    arg0.arteVideoDownloadManager = mobileComponent.arteVideoDownloadManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
    arg0.networkWatcher = mobileComponent.networkWatcherProvider.get();
  }

  /**
   * Fourth widget setup method; its two assignments are identical to the small, medium and large
   * ones.
   */
  @Override
  public void inject(XLargeConfigurationActivity arg0) {
    arg0.userStatusManager = applicationComponent.authManagerProvider.get();
    arg0.preferenceFactory = applicationComponent.preferenceFactoryProvider.get();
  }




















































  /**
   * The view models Hilt may build for this activity and its fragments, keyed by class (loaded
   * lazily from the names). The 30 names are listed alphabetically by simple class name, from
   * AgeVerificationViewModel to VideoDebugViewModel; keep that order when adding one.
   */
  @Override
  public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
    // The map is rebuilt on every call. The expected size of 30 matches the number of names below,
    // and more names still fit with some resizing. A duplicate name makes build() throw
    // IllegalArgumentException.
    com.google.common.collect.ImmutableMap.Builder<String, Boolean> keys = com.google.common.collect.ImmutableMap.builderWithExpectedSize(30);
    // The key is the fully qualified name, so a view model class that is moved or renamed must
    // have its string here changed to match.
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
      // Every value is Boolean.TRUE, so the map serves as a set of view model names; the builder
      // keeps them in the order listed.
      keys.put(name, Boolean.TRUE);
    }
    // The result is typed Map<Class<?>, Boolean>, but it is built only from strings, so none of
    // the 30 view model classes has to be loaded to build it.
    return dagger.internal.LazyClassKeyMap.of(keys.build());
  }
}
