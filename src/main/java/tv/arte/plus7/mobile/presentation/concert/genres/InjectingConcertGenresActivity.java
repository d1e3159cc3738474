/*
 * Registers a type-0 ActivityInjectListener in its constructor. It overrides inject to inject
 * itself as ConcertGenresActivityPortrait, at most once, guarded by its own flag.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

public abstract class InjectingConcertGenresActivity extends ConcertGenresActivity {

    public boolean portraitInjected = false;

    public InjectingConcertGenresActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!portraitInjected) {
            portraitInjected = true;
            ((ConcertGenresPortraitInjector) generatedComponent()).injectPortrait((ConcertGenresActivityPortrait) this);
        }
    }
}
