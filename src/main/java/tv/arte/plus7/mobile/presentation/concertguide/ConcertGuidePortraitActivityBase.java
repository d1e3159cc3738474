/*
 * Registers its own context listener and replaces inject(). The component is cast to
 * ConcertGuidePortraitInjector and given this object as a ConcertGuideActivityPortrait.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

/**
 * Base of the portrait concert guide activity; injects {@link ConcertGuideActivityPortrait}.
 */
public abstract class ConcertGuidePortraitActivityBase extends ConcertGuideActivity {
    public boolean injected19 = false;

    public ConcertGuidePortraitActivityBase() {
        addOnContextAvailableListener(new ConcertGuidePortraitContextListener(ConcertGuidePortraitActivityBase.this));
    }

    @Override
    public final void inject() {
        // Uses its own flag, separate from injected, so repeated calls inject the portrait at most
        // once.
        if (!injected19) {
            injected19 = true;
            ((ConcertGuidePortraitInjector) generatedComponent())
                    .injectPortrait(((ConcertGuideActivityPortrait) ConcertGuidePortraitActivityBase.this));
        }
    }

}
