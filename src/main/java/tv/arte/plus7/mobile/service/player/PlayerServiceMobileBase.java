/*
 * Hilt component holder for the Media3 session service. generatedComponent lazily builds one
 * ServiceComponentManager, and onCreate injects this instance, which must be a
 * PlayerServiceMobile, through PlayerServiceInjector before MediaSessionService.onCreate runs.
 */
package tv.arte.plus7.mobile.service.player;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class PlayerServiceMobileBase extends MediaSessionService implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected;

  public PlayerServiceMobileBase() {
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Created once, guarded by double-checked locking
    if (componentHolder == null) {
      synchronized (componentLock) {
        if(componentHolder == null) {
          componentHolder = new ServiceComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  /**
   * Not final, so an override must call super.onCreate or injection never happens.
   */
  @Override
  public void onCreate() {
    // The flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((PlayerServiceInjector) generatedComponent()).inject((PlayerServiceMobile) this);
    }
    super.onCreate();
  }
}
