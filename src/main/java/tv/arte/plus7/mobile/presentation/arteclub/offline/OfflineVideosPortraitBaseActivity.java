/*
 * Replaces the inherited injectMembers, without calling super, so injection goes through
 * OfflineVideosPortraitActivityInjector and its own injected9 flag. The constructor adds another
 * context listener, and the flag turns any repeat call into a no-op.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

public abstract class OfflineVideosPortraitBaseActivity extends OfflineVideosActivity {
  
  public boolean injected9 = false;

  public OfflineVideosPortraitBaseActivity() {
    addOnContextAvailableListener(new OfflineVideosPortraitContextListener(this));
  }

  @Override
  public final void injectMembers() {
    if (!injected9) {
      injected9 = true;
      ((OfflineVideosPortraitActivityInjector) generatedComponent())
          .injectPortraitActivity((OfflineVideosActivityPortrait) this);
    }
  }
}
