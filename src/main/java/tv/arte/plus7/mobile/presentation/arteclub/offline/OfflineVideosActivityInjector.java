/*
 * Declares the single injection method that OfflineVideosBaseActivity casts its activity component
 * to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

public interface OfflineVideosActivityInjector {
  void injectActivity(OfflineVideosActivity activity);
}
