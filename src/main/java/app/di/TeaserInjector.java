package app.di;

import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideInjector;
import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideViewImpl;
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile;
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewInjector;

/**
 * 티저 뷰에 의존성을 주입한다.
 */
public final class TeaserInjector implements dagger.hilt.internal.GeneratedComponent, TeaserTVGuideInjector, TeaserViewInjector  {
  public final ApplicationComponent2 component;

  public TeaserInjector(ApplicationComponent2 component) {
    this.component = component;
  }

  @Override
  public void inject(TeaserViewImplMobile teaserViewImplMobile) {
    teaserViewImplMobile.preferenceFactory = component.preferenceFactoryProvider.get();
    teaserViewImplMobile.userStatusManager = component.userStatusManagerProvider.get();
    teaserViewImplMobile.videoPositionManager = component.videoPositionManagerProvider.get();
    teaserViewImplMobile.serverTime = component.serverTimeProvider.get();
    teaserViewImplMobile.playbackTracker = component.playbackTrackerProvider.get();
    // This is the one field not taken from a provider. It comes from a static factory on the
    // component each time inject runs.
    teaserViewImplMobile.playerRepository = ApplicationComponent2.createPlayerRepository(component);
  }

  /**
   * The TV guide view gets only two of the fields the mobile teaser view gets, from the same two
   * providers.
   */
  @Override
  public void inject(TeaserTVGuideViewImpl teaserTVGuideViewImpl) {
    teaserTVGuideViewImpl.userStatusManager = component.userStatusManagerProvider.get();
    teaserTVGuideViewImpl.videoPositionManager = component.videoPositionManagerProvider.get();
  }
}
