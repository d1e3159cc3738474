/*
 * Declares the injection method that OfflineVideosPortraitBaseActivity casts its component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

public interface OfflineVideosPortraitActivityInjector {
  void injectPortraitActivity(OfflineVideosActivityPortrait activity);
}
