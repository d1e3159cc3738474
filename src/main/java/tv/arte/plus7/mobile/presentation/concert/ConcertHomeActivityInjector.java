package tv.arte.plus7.mobile.presentation.concert;

/**
 * HiltConcertHomeActivity casts its component to this type to inject the concert home (and its
 * phone twin, which inherits everything).
 */
public interface ConcertHomeActivityInjector {
    void injectConcertHome(ConcertHomeActivity activity);
}
