/*
 * Hilt component holder for the download service. generatedComponent lazily builds one
 * ServiceComponentManager for this instance. onCreate casts that component to
 * DownloadServiceInjector and injects this instance, which must be an ArteVideoDownloadService,
 * before the parent's onCreate runs.
 */
package tv.arte.plus7.mobile.service.offline;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import download.Reportable;

public abstract class ArteVideoDownloadServiceBase extends Reportable implements GeneratedComponentManager {
  /**
   * Volatile so that a thread passing the unlocked null check sees a fully built manager.
   */
  public volatile ServiceComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected;

  public ArteVideoDownloadServiceBase() {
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

  @Override
  public final void onCreate() {
    // The flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((DownloadServiceInjector) generatedComponent()).inject((ArteVideoDownloadService) this);
    }
    super.onCreate();
  }
}
