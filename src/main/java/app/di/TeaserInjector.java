/*
 * Injects the two teaser view types from the application component, reading each field from a
 * provider's get() when the view asks for injection. The clip player comes through a cast to the
 * phone app's component. The repository comes from a static helper, not from a provider.
 */
package app.di;

import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideInjector;
import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideViewImpl;
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile;
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewInjector;

/**
 * The view component of the phone app: fills the fields of the teaser views that Hilt injects
 * (their component manager asks the activity's component for it).
 */
public final class TeaserInjector implements dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.components.ViewComponent, TeaserTVGuideInjector, TeaserViewInjector {
  /**
   * Stored as given, with no cast. Only the clip player line casts it, so the check happens when a
   * mobile teaser view is injected, not at construction.
   */
  public final ApplicationComponent2 component;

  public TeaserInjector(ApplicationComponent2 component) {
    this.component = component;
  }

  @Override
  public void inject(TeaserViewImplMobile teaserViewImplMobile) {
    teaserViewImplMobile.userStatusManager = component.userStatusManagerProvider.get();
    teaserViewImplMobile.videoPositionManager = component.videoPositionManagerProvider.get();
    teaserViewImplMobile.preferenceFactory = component.preferenceFactoryProvider.get();
    teaserViewImplMobile.serverTimeProvider = component.serverTimeProvider.get();
    // A component of another type makes this line throw ClassCastException. The fields above are
    // already set by then, and the repository below is not.
    teaserViewImplMobile.clipsPlayerController = ((MobileApplicationComponent) component).clipPlayerProvider.get();
    // Built through the static createPlayerRepository helper with this component as argument,
    // unlike every other field here, which reads a provider.
    teaserViewImplMobile.repository = ApplicationComponent2.createPlayerRepository(component);
  }

  @Override
  public void inject(TeaserTVGuideViewImpl teaserTVGuideViewImpl) {
    // The TV guide teaser gets only the user status and video position managers, the first two
    // fields the mobile teaser also receives.
    teaserTVGuideViewImpl.userStatusManager = component.userStatusManagerProvider.get();
    teaserTVGuideViewImpl.videoPositionManager = component.videoPositionManagerProvider.get();
  }
}
