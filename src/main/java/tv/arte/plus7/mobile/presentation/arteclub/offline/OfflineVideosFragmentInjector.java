/*
 * Declares the injection method that OfflineVideosBaseFragment casts its fragment component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

public interface OfflineVideosFragmentInjector {
  void injectFragment(OfflineVideosFragment fragment);
}
