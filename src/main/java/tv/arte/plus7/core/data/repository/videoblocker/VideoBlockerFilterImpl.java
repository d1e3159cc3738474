/*
 * Final class that implements the empty filter interface and holds no state.
 */
package tv.arte.plus7.core.data.repository.videoblocker;

public final class VideoBlockerFilterImpl implements VideoBlockerFilter {
}
