/*
 * Builds the app's view models for dependency injection, through two maps keyed by view model
 * class name. One map hands out a provider per plain view model; the other hands out a factory
 * object for view models that need arguments at runtime. Every entry is backed by a
 * SwitchingProvider whose integer id picks, in one when expression, which constructor to call,
 * fetching each dependency from the application component at call time. Ids 0 to 21 build a new
 * view model on each get(), while ids 22 to 29 build factory objects that SingleCheck caches and
 * whose create methods build a new view model per call. The one SavedStateHandle held by the
 * factory goes to every view model here that takes one.
 */
package di

import androidx.lifecycle.SavedStateHandle
import dagger.internal.SingleCheck
import app.callbacks2.ContextCallbacksHolder
import com.google.common.collect.ImmutableMap
import javax.inject.Provider as InstanceProvider
import app.di.ApplicationComponent2
import app.di.MobileApplicationComponent
import app.di.BaseFeature
import app.di.ComponentImpl
import androidx.lifecycle.ViewModel
import dagger.internal.LazyClassKeyMap
import app.di.InjectableApplication
import app.preview.PreviewData
import dagger.internal.Preconditions
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SilentReLoginUseCase
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.model.zone.PagingZoneItemType
import tv.arte.plus7.core.ui.usecases.CheckAvailableLanguagesUsecase
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationViewModel
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordViewModel
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileViewModel
import tv.arte.plus7.mobile.presentation.arteclub.gridscreen.MyArteGridViewModel
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosViewModel
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginViewModel
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterViewModel
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosViewModel
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileViewModel
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginViewModel
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyArteZoneUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyShortsUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteClearDataUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteRepositoryHolder
import tv.arte.plus7.mobile.presentation.base.grid.GridViewModel
import tv.arte.plus7.mobile.presentation.base.grid.PaginatedItemsUseCase
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailViewModel
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridViewModel
import tv.arte.plus7.mobile.presentation.collection.usecase.CollectionDetailDependencies
import tv.arte.plus7.mobile.presentation.collection.usecase.RequestCollectionDetailUseCase
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneDependencies
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneViewModel
import tv.arte.plus7.mobile.presentation.compose.zone.gridzone.GridZoneDependencies
import tv.arte.plus7.mobile.presentation.compose.zone.gridzone.GridZoneViewModel
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZoneViewModel
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresViewModel
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideViewModel
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressDialogViewModel
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.DownloadImageUseCase
import tv.arte.plus7.mobile.presentation.home.HomeViewModelMobile
import tv.arte.plus7.mobile.presentation.home.MainViewModelMobile
import tv.arte.plus7.mobile.presentation.playback.DetailsViewModelMobile
import tv.arte.plus7.mobile.presentation.playback.live.LiveViewModelMobile
import tv.arte.plus7.mobile.presentation.playback.live.NoOpRunnable
import tv.arte.plus7.mobile.presentation.preferences.SettingsViewModel
import tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeMainViewModel
import tv.arte.plus7.mobile.presentation.preferences.videodebug.ParseJsonStringListUseCase
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel
import tv.arte.plus7.mobile.presentation.search.SearchViewModelMobile
import tv.arte.plus7.mobile.presentation.shorts.ShortsManager
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel
import tv.arte.plus7.mobile.presentation.shorts.usecase.VerifyShortsExpirationUseCase
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile

/**
 * Takes the application component that every provider below reads its dependencies from, and one
 * SavedStateHandle that ids 3, 10, 11 and 18 all receive, so view models from one factory share
 * that handle. Kotlin runs the property initializers in declaration order: the 22 plain providers
 * first, then the eight SingleCheck-wrapped factory providers declared after the nested class at
 * the end of the body. Each provider is handed this factory, and the branches of
 * SwitchingProvider.get read appComponent and savedStateOwner through it.
 */
public class ViewModelFactory(
  public val appComponent: MobileApplicationComponent,
  retainedComponent: ComponentImpl,
  public val savedStateOwner: SavedStateHandle,
) : BaseFeature() {
  /**
   * Ids 0 to 21 give one provider per plain view model, and the number passed here must match the
   * branch in SwitchingProvider.get that builds this type, since get switches on the id alone.
   * These providers are not cached, so each get() builds a new AgeVerificationViewModel from five
   * component dependencies.
   */
  public val ageVerificationViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 0)
  public val airshipMessageCenterViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 1)
  public val changePasswordViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 2)
  public val collectionDetailViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 3)
  public val concertGenresViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 4)
  public val concertGuideViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 5)
  public val detailsViewModelMobileProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 6)
  public val editProfileViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 7)
  public val esiPrototypeMainViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 8)
  public val liveViewModelMobileProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 9)
  public val loginViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 10)
  public val longPressDialogViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 11)
  public val mainViewModelMobileProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 12)
  public val myVideosViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 13)
  public val offlineVideosViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 14)
  public val profileViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 15)
  public val searchViewModelMobileProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 16)
  public val settingsViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 17)
  public val shareDialogViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 18)
  public val tvGuideViewModelMobileProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 19)
  public val tvLoginViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 20)
  /**
   * Id 21 is the last plain view model; ids 22 to 29 belong to the cached factory providers at the
   * end of the class. Another plain provider therefore needs an id outside 0 to 29, a matching
   * branch in get() and an entry in getHiltViewModelMap.
   */
  public val videoDebugViewModelProvider: SwitchingProvider<Any> =
      SwitchingProvider(appComponent, this, 21)

  /**
   * Hands out the 22 plain providers keyed by class name; a lookup returns the provider itself, so
   * each get() on it builds a fresh view model. For example, the LoginViewModel entry leads to
   * loginViewModelProvider, whose id 10 selects the branch that calls LoginViewModel with eight
   * arguments, the last being the shared SavedStateHandle. The cast is unchecked and only retypes
   * the values, so nothing here verifies that each provider yields a ViewModel. Guava's builder
   * throws on build() if the same name is put twice.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun getHiltViewModelMap(): Map<Class<*>, InstanceProvider<ViewModel>> {
    // The expected size matches the 22 providers with ids 0 to 21. Ids 22 to 29 are the zone
    // factories, which go in the other map. The class names become lazily loaded class keys.
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Any>(22)
      .put("tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationViewModel",
          ageVerificationViewModelProvider)
      .put(
        "tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterViewModel",
        airshipMessageCenterViewModelProvider
      )
      .put(
        "tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordViewModel",
        changePasswordViewModelProvider
      )
      .put(
        "tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailViewModel",
        collectionDetailViewModelProvider
      )
      .put("tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresViewModel",
          concertGenresViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideViewModel",
          concertGuideViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.playback.DetailsViewModelMobile",
          detailsViewModelMobileProvider)
      .put(
        "tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileViewModel",
        editProfileViewModelProvider
      )
      .put(
        "tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeMainViewModel",
        esiPrototypeMainViewModelProvider
      )
      .put("tv.arte.plus7.mobile.presentation.playback.live.LiveViewModelMobile",
          liveViewModelMobileProvider)
      .put("tv.arte.plus7.mobile.presentation.arteclub.login.LoginViewModel",
          loginViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressDialogViewModel",
          longPressDialogViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.home.MainViewModelMobile",
          mainViewModelMobileProvider)
      .put("tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosViewModel",
          myVideosViewModelProvider)
      .put(
        "tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosViewModel",
        offlineVideosViewModelProvider
      )
      .put("tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileViewModel",
          profileViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.search.SearchViewModelMobile",
          searchViewModelMobileProvider)
      .put("tv.arte.plus7.mobile.presentation.preferences.SettingsViewModel",
          settingsViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel",
          shareDialogViewModelProvider)
      .put("tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile",
          tvGuideViewModelMobileProvider)
      .put("tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginViewModel",
          tvLoginViewModelProvider)
      .put(
        "tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel",
        videoDebugViewModelProvider
      )
      .build()) as Map<Class<*>, InstanceProvider<ViewModel>>
  }

  /**
   * Unlike the plain map, the values here are factory objects, not providers. Each entry calls
   * get() on a SingleCheck-wrapped provider, so the first call to this method creates the eight
   * factories for ids 22 to 29, and later calls put the same cached instances into a new map. For
   * example, the GridViewModel entry holds the id 24 factory, whose create(zoneTrackingData, url,
   * gridCode) builds a new GridViewModel each time.
   */
  public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    // The values stay typed as Any because each factory has its own interface, so getting a typed
    // factory back needs a cast to the interface that its branch implements. Each key must spell
    // the view model's fully qualified name exactly, because entries are matched to classes by
    // name.
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Any>(8)
      .put("tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridViewModel",
          collectionGridViewModelFactoryProvider.get())
      .put("tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneViewModel",
          eventZoneViewModelFactoryProvider.get())
      .put("tv.arte.plus7.mobile.presentation.base.grid.GridViewModel",
          gridViewModelFactoryProvider.get())
      .put("tv.arte.plus7.mobile.presentation.compose.zone.gridzone.GridZoneViewModel",
          gridZoneViewModelFactoryProvider.get())
      .put("tv.arte.plus7.mobile.presentation.home.HomeViewModelMobile",
          homeViewModelMobileFactoryProvider.get())
      .put(
        "tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZoneViewModel",
        horizontalPagingZoneViewModelFactoryProvider.get()
      )
      .put("tv.arte.plus7.mobile.presentation.arteclub.gridscreen.MyArteGridViewModel",
          myArteGridViewModelFactoryProvider.get())
      .put("tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel",
          shortsViewModelFactoryProvider.get())
      .build())
  }

  /**
   * Builds a new GetMyShortsUseCase on every call from five component dependencies; nothing is
   * cached here. Branch 13 passes it into GetMyArteZoneUseCase, and the factories for ids 26 and
   * 28 call it inside create, so each view model they build gets its own instance.
   */
  public fun createMyArteUseCase(): GetMyShortsUseCase = GetMyShortsUseCase(
      appComponent.emacDataFacadeProvider.get(),
      appComponent.myArteRepositoryProvider.get(), appComponent.preferenceFactoryProvider.get(),
      appComponent.videoBlockerProvider.get(), appComponent.dispatcherProviderProvider.get())

  /**
   * Builds the instance bound to [id] each time [get] is called.
   */
  public class SwitchingProvider<T>(
    public val appComponent: MobileApplicationComponent,
    public val `factory`: ViewModelFactory,
    public val id: Int,
  ) : InstanceProvider<T> {
    // Switches on id and builds a new object on each call. The result is cast to T unchecked, and
    // because T is erased a mismatch between a provider's T and its id fails only where the caller
    // uses the value, not here. Ids 0 to 21 return view models; ids 22 to 29 return anonymous
    // factory objects whose create methods fetch dependencies only when called, not when the
    // factory is built. For every provider built in this class, appComponent and
    // factory.appComponent are the same object, since each is constructed with the factory's own
    // component.
    public override fun `get`(): T {
      // Any id outside 0 to 29, such as 30 or -1, reaches the else branch and throws
      // AssertionError carrying the id.
      when (id) {
        0 ->  {
          // Each of the five dependencies is fetched from its component provider at this call;
          // whether repeated calls share instances depends on how the component binds each one.
          return AgeVerificationViewModel(
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get()) as T
        }
        1 ->  {
          // Takes only the deeplink favourite handler, which branch 12 also passes to
          // MainViewModelMobile.
          return AirshipMessageCenterViewModel(
              this@SwitchingProvider.appComponent.deeplinkFavouriteHandlerProvider.get()) as T
        }
        2 ->  {
          // Takes both the auth manager and the MyArte repository; the same pair goes to ids 0, 7,
          // 10 and 15 for the other arteclub view models.
          return ChangePasswordViewModel(this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get()) as T
        }
        3 ->  {
          // The context is cast to InjectableApplication before anything else is built, so a
          // context of another type makes the cast throw and no view model or helper is created.
          val application = this@SwitchingProvider.`factory`.appComponent.contextProvider
              .get() as InjectableApplication
          // Throws if the application is null, so the callbacks holder below never receives null.
          Preconditions.checkNotNullFromProvides(application)
          // Four helpers are built new for each view model: the collection detail request use
          // case, the dependency bundle of favourite and auth managers, the callbacks holder
          // wrapping the application, and the languages use case around the data facade. Passing
          // factory.savedStateOwner means every view model from this factory that takes the handle
          // sees the same saved state.
          return CollectionDetailViewModel(
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              RequestCollectionDetailUseCase(
              this@SwitchingProvider.`factory`.appComponent.emacRemoteDataSourceProvider.get()),
              CollectionDetailDependencies(
              this@SwitchingProvider.`factory`.appComponent.favouriteManagerProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.authManagerProvider.get()),
              ContextCallbacksHolder(application),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              CheckAvailableLanguagesUsecase(
              this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get()),
              this@SwitchingProvider.`factory`.savedStateOwner,
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get()) as T
        }
        4 ->  {
          // Ids 4 and 5 pass the same six dependencies in the same order, so a change to one
          // constructor's parameters does not carry over to the other branch.
          return ConcertGenresViewModel(this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get()) as T
        }
        5 ->  {
          return ConcertGuideViewModel(this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get()) as T
        }
        6 ->  {
          // Uses the component's mobile player repository, whereas id 9 builds a new
          // PlayerRepository from a fresh remote data source. The languages use case is created
          // per call around the data facade, which the view model also receives directly; 19
          // arguments in all.
          return DetailsViewModelMobile(this@SwitchingProvider.appComponent.downloadManagerProvider.get(),
              this@SwitchingProvider.appComponent.playerRepositoryMobileProvider.get(),
              this@SwitchingProvider.appComponent.airshipSdkProvider.get(),
              CheckAvailableLanguagesUsecase(
              this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get()),
              this@SwitchingProvider.appComponent.agfTrackerProvider.get(),
              this@SwitchingProvider.appComponent.evdevioTrackerProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.buildConfigValuesProvider.get()) as T
        }
        7 ->  {
          // Four dependencies, with neither a saved state handle nor the application context.
          return EditProfileViewModel(this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get()) as T
        }
        8 ->  {
          // Needs only the data facade and the tracking repository.
          return EsiPrototypeMainViewModel(this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get()) as T
        }
        9 ->  {
          // PlayerRepository is constructed here around createPlayerRemoteDataSource(), so each
          // LiveViewModelMobile gets its own repository rather than one taken from a component
          // provider.
          return LiveViewModelMobile(this@SwitchingProvider.appComponent.agfTrackerProvider.get(),
              this@SwitchingProvider.appComponent.evdevioTrackerProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
              this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              PlayerRepository(this@SwitchingProvider.appComponent.createPlayerRemoteDataSource()),
              this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.airshipSdkProvider.get(),
              this@SwitchingProvider.appComponent.buildConfigValuesProvider.get()) as T
        }
        10 ->  {
          // Receives the SSO account manager and the auth handler alongside the auth manager, with
          // the shared SavedStateHandle as the last argument.
          return LoginViewModel(this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.ssoAccountManagerProvider.get(),
              this@SwitchingProvider.appComponent.authHandlerProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.`factory`.savedStateOwner) as T
        }
        11 ->  {
          // The favourite repository comes from ApplicationComponent2.createFavouriteRepository on
          // each call, next to the favourite manager; the object mapper is passed as in id 18, and
          // the shared SavedStateHandle goes last.
          return LongPressDialogViewModel(this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              ApplicationComponent2.createFavouriteRepository(this@SwitchingProvider.appComponent),
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
              this@SwitchingProvider.appComponent.downloadManagerProvider.get(),
              this@SwitchingProvider.appComponent.objectMapperProvider.get(),
              this@SwitchingProvider.`factory`.savedStateOwner) as T
        }
        12 ->  {
          // SilentReLoginUseCase is built per view model from the SSO account manager, the MyArte
          // repository and the auth manager, read through factory.appComponent, which is the same
          // component as appComponent here.
          return MainViewModelMobile(this@SwitchingProvider.appComponent.databaseCleanerProvider.get(),
              this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.airshipSdkProvider.get(),
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.deeplinkFavouriteHandlerProvider.get(),
              SilentReLoginUseCase(this@SwitchingProvider.`factory`.appComponent.ssoAccountManagerProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.authManagerProvider.get())) as T
        }
        13 ->  {
          // Builds a two-level use case: GetMyArteZoneUseCase takes eight arguments, one of them a
          // new GetMyShortsUseCase from createMyArteUseCase. As a result the MyArte repository,
          // preference factory, video blocker and dispatcher providers are each read more than
          // once for a single view model. The pagination and the favourite repository are also
          // created per call.
          return MyVideosViewModel(this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              GetMyArteZoneUseCase(this@SwitchingProvider.`factory`.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.`factory`.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.`factory`.createMyArteUseCase(), this@SwitchingProvider.`factory`.appComponent.arteVideoDownloadManagerProvider.get()),
              MobileApplicationComponent.createPagination(this@SwitchingProvider.appComponent),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              PlayerRepository(this@SwitchingProvider.appComponent.createPlayerRemoteDataSource()),
              this@SwitchingProvider.appComponent.favouriteManagerProvider.get(),
              ApplicationComponent2.createFavouriteRepository(this@SwitchingProvider.appComponent),
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get()) as T
        }
        14 ->  {
          // Five dependencies; like ids 6, 11 and 17 it takes the download manager.
          return OfflineVideosViewModel(this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.downloadManagerProvider.get(),
              this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get()) as T
        }
        15 ->  {
          // Reads the context through appComponent directly, while ids 3, 18 and 21 go through
          // factory.appComponent; both name the same component object for providers built in this
          // class.
          val application = this@SwitchingProvider.appComponent.contextProvider
              .get() as InjectableApplication
          // A null application fails here, before ProfileViewModel receives it as its first
          // argument.
          Preconditions.checkNotNullFromProvides(application)
          return ProfileViewModel(application,
              this@SwitchingProvider.appComponent.authManagerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get()) as T
        }
        16 ->  {
          // Takes the search history manager, which id 17 also passes to SettingsViewModel.
          return SearchViewModelMobile(this@SwitchingProvider.appComponent.searchHistoryManagerProvider.get(),
              this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
              this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
              this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
              this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get()) as T
        }
        17 ->  {
          // Four dependencies, including the download manager and search history manager.
          return SettingsViewModel(this@SwitchingProvider.appComponent.downloadManagerProvider.get(),
              this@SwitchingProvider.appComponent.searchHistoryManagerProvider.get(),
              this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
              this@SwitchingProvider.appComponent.authManagerProvider.get()) as T
        }
        18 ->  {
          // The tracking repository is fetched before the context cast, so its provider runs even
          // when the cast below fails.
          val trackingRepository =
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get()
          val application = this@SwitchingProvider.`factory`.appComponent.contextProvider
              .get() as InjectableApplication
          Preconditions.checkNotNullFromProvides(application)
          // The image download use case is built fresh for each share dialog view model, with the application
          // cast just above. The saved state handle is the one shared across this factory.
          return ShareDialogViewModel(trackingRepository,
              DownloadImageUseCase(application,
              this@SwitchingProvider.`factory`.appComponent.dispatcherProviderProvider.get()),
              this@SwitchingProvider.appComponent.objectMapperProvider.get(),
              this@SwitchingProvider.`factory`.savedStateOwner) as T
        }
        19 ->  {
          // Every dependency is fetched into a local first, in this order, with the context cast
          // after them. All seven providers have therefore run before a failing cast stops
          // construction; only the video position manager is fetched inline after the cast.
          val emacDataFacade = this@SwitchingProvider.appComponent.emacDataFacadeProvider.get()
          val preferenceFactory = this@SwitchingProvider.appComponent.preferenceFactoryProvider.get()
          val serverTimeProvider = this@SwitchingProvider.appComponent.serverTimeProviderProvider.get()
          val videoBlocker = this@SwitchingProvider.appComponent.videoBlockerProvider.get()
          val trackingRepository =
              this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get()
          val dispatcherProvider = this@SwitchingProvider.appComponent.dispatcherProviderProvider.get()
          val playerRepositoryMobile =
              this@SwitchingProvider.appComponent.playerRepositoryMobileProvider.get()
          val application = this@SwitchingProvider.appComponent.contextProvider
              .get() as InjectableApplication
          Preconditions.checkNotNullFromProvides(application)
          // The locals are passed in the order they were fetched, with the application eighth and
          // the video position manager ninth and last.
          return TvGuideViewModelMobile(emacDataFacade,
              preferenceFactory,
              serverTimeProvider,
              videoBlocker,
              trackingRepository,
              dispatcherProvider,
              playerRepositoryMobile,
              application,
              this@SwitchingProvider.appComponent.videoPositionManagerProvider.get()) as T
        }
        20 ->  {
          // Needs only the MyArte repository and the server time provider.
          return TvLoginViewModel(this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
              this@SwitchingProvider.appComponent.serverTimeProviderProvider.get()) as T
        }
        21 ->  {
          val preferenceFactory = this@SwitchingProvider.appComponent.preferenceFactoryProvider.get()
          val application = this@SwitchingProvider.`factory`.appComponent.contextProvider
              .get() as InjectableApplication
          Preconditions.checkNotNullFromProvides(application)
          // The JSON list parser reads the application's assets on the dispatcher provider. The
          // preference factory is fetched first, so it is obtained even if the cast that follows
          // fails.
          return VideoDebugViewModel(preferenceFactory,
              ParseJsonStringListUseCase(application,
              this@SwitchingProvider.`factory`.appComponent.dispatcherProviderProvider.get())) as T
        }
        22 ->  {
          // Returns a factory, not a view model. SingleCheck keeps that factory, so every create
          // call goes through the same object, and each builds a new CollectionGridViewModel with
          // its dependencies fetched at that moment.
          return object : CollectionGridViewModel.Factory {
            /**
             * The zone model s is passed to the constructor and also assigned to
             * firstPageZoneModel below.
             */
            public override fun create(s: EmacZoneModel): CollectionGridViewModel {
              val type = GridType.MOST_VIEWED
              val model = CollectionGridViewModel(
                  this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
                  s,
                  this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get())
              // firstPageZoneModel is assigned before the load (a connection) runs, so the load starts
              // with the zone model passed to create() already in place. Swapping these two lines
              // would start the load before the model is set.
              model.firstPageZoneModel = s
              model.onConnectionChanged(true)
              return model
            }
          } as T
        }
        23 ->  {
          // Each create builds a new player repository through
          // ApplicationComponent2.createPlayerRepository and a new EventZoneDependencies bundle.
          // The four create arguments go last in the order received; stats may be null, but
          // zoneTrackingData is non-null here, unlike in the grid zone factory of id 25.
          return object : EventZoneViewModel.EventZoneViewModelFactory {
            public override
                fun create(esiUrl: String, zoneTrackingData: ZoneTrackingData, stats: Stats?, index: Int): EventZoneViewModel {
              return EventZoneViewModel(
                  ApplicationComponent2.createPlayerRepository(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  EventZoneDependencies(this@SwitchingProvider.`factory`.appComponent.dispatcherProviderProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.deviceInfoProvider.get()),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  esiUrl,
                  zoneTrackingData,
                  stats,
                  index)
            }
          } as T
        }
        24 ->  {
          // A new PaginatedItemsUseCase wraps the data facade, video blocker, preference factory
          // and device info for each GridViewModel. The create arguments are reordered in the
          // constructor call: create(zoneTrackingData, url, gridCode) becomes url,
          // zoneTrackingData, gridCode.
          return object : GridViewModel.Factory {
            public override
                fun create(zoneTrackingData: ZoneTrackingData?, url: String, gridCode: String?): GridViewModel {
              return GridViewModel(
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  PaginatedItemsUseCase(this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.deviceInfoProvider.get()),
                  this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
                  url,
                  zoneTrackingData,
                  gridCode)
            }
          } as T
        }
        25 ->  {
          // Bundles the same five dependencies as id 23, here in GridZoneDependencies; unlike id
          // 23 it takes no player repository and accepts a null zoneTrackingData.
          return object : GridZoneViewModel.GridZoneViewModelFactory {
            public override
                fun create(esiUrl: String, zoneTrackingData: ZoneTrackingData?, stats: Stats?, index: Int): GridZoneViewModel {
              return GridZoneViewModel(
                  GridZoneDependencies(this@SwitchingProvider.`factory`.appComponent.dispatcherProviderProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.deviceInfoProvider.get()),
                  this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
                  esiUrl,
                  zoneTrackingData,
                  stats,
                  index)
            }
          } as T
        }
        26 ->  {
          // The caller's four arguments sit in the middle of the constructor's 19 arguments, after
          // the auth manager and before the pagination; previewData may be null.
          return object : HomeViewModelMobile.Factory {
            public override
                fun create(
              pageCode: String,
              pageTitle: String,
              showTopTeaser: Boolean,
              previewData: PreviewData?,
            ): HomeViewModelMobile {
              // The context cast and null check run inside create, so a failing cast surfaces on
              // each create call rather than when the factory is taken from the assisted map.
              val application = this@SwitchingProvider.appComponent.contextProvider
                  .get() as InjectableApplication
              Preconditions.checkNotNullFromProvides(application)
              return HomeViewModelMobile(application,
                  this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
                  this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
                  this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
                  this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
                  this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.appComponent.authManagerProvider.get(),
                  pageCode,
                  pageTitle,
                  showTopTeaser,
                  previewData,
                  MobileApplicationComponent.createPagination(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.`factory`.createMyArteUseCase(),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  ApplicationComponent2.createPlayerRepository(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.appComponent.buildConfigValuesProvider.get())
            }
          } as T
        }
        27 ->  {
          // The preference factory provider is read twice per create and both results are passed,
          // as the third and ninth arguments; whether they are one object depends on how the
          // component binds that provider.
          return object : HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory {
            public override
                fun createViewModel(
              esiUrl: String,
              zoneTrackingData: ZoneTrackingData?,
              stats: Stats?,
              itemType: PagingZoneItemType,
              index: Int,
            ): HorizontalPagingZoneViewModel {
              return HorizontalPagingZoneViewModel(
                  this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.appComponent.videoBlockerProvider.get(),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.appComponent.deviceInfoProvider.get(),
                  this@SwitchingProvider.appComponent.deeplinkResolverProvider.get(),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
                  ApplicationComponent2.createPlayerRepository(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  esiUrl,
                  zoneTrackingData,
                  stats,
                  itemType,
                  index)
            }
          } as T
        }
        28 ->  {
          // The three create arguments come first in the constructor call. The MyArte repository
          // provider is read twice, for MyArteRepositoryHolder and for MyArteClearDataUseCase, and
          // createFavouriteRepository is also called twice, so the view model and its clear-data
          // use case each get what their own call returns.
          return object : MyArteGridViewModel.ViewModelFactory {
            public override
                fun create(
              esiUrl: String,
              zoneTrackingData: ZoneTrackingData,
              type: ModernGridType,
            ): MyArteGridViewModel {
              return MyArteGridViewModel(esiUrl, zoneTrackingData, type,
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
                  ApplicationComponent2.createPlayerRepository(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.appComponent.videoPositionManagerProvider.get(),
                  this@SwitchingProvider.`factory`.createMyArteUseCase(),
                  ApplicationComponent2.createFavouriteRepository(this@SwitchingProvider.appComponent),
                  MyArteRepositoryHolder(this@SwitchingProvider.`factory`.appComponent.myArteRepositoryProvider.get()),
                  MyArteClearDataUseCase(this@SwitchingProvider.`factory`.appComponent.myArteRepositoryProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.databaseCleanerProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.airshipSdkProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.favouriteManagerProvider.get(),
                  ApplicationComponent2.createFavouriteRepository(this@SwitchingProvider.`factory`.appComponent)),
                  this@SwitchingProvider.appComponent.favouriteManagerProvider.get())
            }
          } as T
        }
        29 ->  {
          // ShortsManager is built per view model with its own player repository and a
          // VerifyShortsExpirationUseCase; the shorts DAO holder and preference factory providers
          // are each read for both. The source argument from create is passed last.
          return object : ShortsViewModel.Factory {
            public override fun create(source: ShortsSource): ShortsViewModel {
              val companion = ShortsViewModel.Companion
              return ShortsViewModel(ShortsManager(ApplicationComponent2.createPlayerRepository(this@SwitchingProvider.`factory`.appComponent),
                  this@SwitchingProvider.`factory`.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.shortsDaoHolderProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.buildConfigValuesProvider.get(),
                  VerifyShortsExpirationUseCase(this@SwitchingProvider.`factory`.appComponent.shortsDaoHolderProvider.get(),
                  this@SwitchingProvider.`factory`.appComponent.preferenceFactoryProvider.get())),
                  this@SwitchingProvider.appComponent.agfTrackerProvider.get(),
                  this@SwitchingProvider.appComponent.evdevioTrackerProvider.get(),
                  this@SwitchingProvider.appComponent.serverSideTrackingRepositoryProvider.get(),
                  this@SwitchingProvider.appComponent.dispatcherProviderProvider.get(),
                  this@SwitchingProvider.appComponent.emacDataFacadeProvider.get(),
                  this@SwitchingProvider.appComponent.preferenceFactoryProvider.get(),
                  this@SwitchingProvider.appComponent.serverTimeProviderProvider.get(),
                  ApplicationComponent2.createFavouriteRepository(this@SwitchingProvider.appComponent),
                  this@SwitchingProvider.appComponent.authManagerProvider.get(),
                  this@SwitchingProvider.appComponent.buildConfigValuesProvider.get(),
                  this@SwitchingProvider.appComponent.installerProviderProvider.get(),
                  this@SwitchingProvider.appComponent.myArteRepositoryProvider.get(), source)
            }
          } as T
        }
        else -> throw AssertionError(id)
      }
    }
  }

  /**
   * SingleCheck stores the factory from the id 22 branch on the first get(), and
   * getHiltViewModelAssistedMap calls get() on it, so every assisted map built from this
   * ViewModelFactory holds the same CollectionGridViewModel factory. As a single-check memoizer it
   * may run the branch more than once if first calls race, but later calls return the stored
   * instance.
   */
  public val collectionGridViewModelFactoryProvider: InstanceProvider<CollectionGridViewModel.Factory> =
      SingleCheck.provider(SwitchingProvider<CollectionGridViewModel.Factory>(appComponent, this, 22))

  /**
   * Same caching for the id 23 event zone factory; the T given here must be the interface that
   * branch 23 implements, since the cast in get() is unchecked.
   */
  public val eventZoneViewModelFactoryProvider: InstanceProvider<EventZoneViewModel.EventZoneViewModelFactory> =
      SingleCheck.provider(SwitchingProvider<EventZoneViewModel.EventZoneViewModelFactory>(appComponent, this, 23))

  /**
   * Caches the id 24 factory; each GridViewModel still comes new from its create call.
   */
  public val gridViewModelFactoryProvider: InstanceProvider<GridViewModel.Factory> =
      SingleCheck.provider(SwitchingProvider<GridViewModel.Factory>(appComponent, this, 24))

  /**
   * Caches the id 25 grid zone factory, which builds a new GridZoneViewModel per create call.
   */
  public val gridZoneViewModelFactoryProvider: InstanceProvider<GridZoneViewModel.GridZoneViewModelFactory> =
      SingleCheck.provider(SwitchingProvider<GridZoneViewModel.GridZoneViewModelFactory>(appComponent, this, 25))

  /**
   * Caches the id 26 factory for HomeViewModelMobile, whose create also performs the context cast.
   */
  public val homeViewModelMobileFactoryProvider: InstanceProvider<HomeViewModelMobile.Factory> =
      SingleCheck.provider(SwitchingProvider<HomeViewModelMobile.Factory>(appComponent, this, 26))

  /**
   * Caches the id 27 factory; its interface names the build method createViewModel rather than
   * create.
   */
  public
      val horizontalPagingZoneViewModelFactoryProvider: InstanceProvider<HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory> =
      SingleCheck.provider(SwitchingProvider<HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory>(appComponent,
      this, 27))

  /**
   * Caches the id 28 factory for MyArteGridViewModel.
   */
  public val myArteGridViewModelFactoryProvider: InstanceProvider<MyArteGridViewModel.ViewModelFactory> =
      SingleCheck.provider(SwitchingProvider<MyArteGridViewModel.ViewModelFactory>(appComponent, this, 28))

  /**
   * Caches the id 29 factory for ShortsViewModel, the highest id that the when in
   * SwitchingProvider.get handles.
   */
  public val shortsViewModelFactoryProvider: InstanceProvider<ShortsViewModel.Factory> =
      SingleCheck.provider(SwitchingProvider<ShortsViewModel.Factory>(appComponent, this, 29))
}
