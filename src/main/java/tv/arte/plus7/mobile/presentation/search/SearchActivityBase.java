/*
 * Registers a context listener in the constructor whose callback injects this activity, cast to
 * SearchActivityPortrait, through the generated component.
 */
package tv.arte.plus7.mobile.presentation.search;

public abstract class SearchActivityBase extends SearchActivity {

    public SearchActivityBase() {
        addOnContextAvailableListener(new SearchActivityInjectListener(this));
    }

    public boolean portraitInjected = false;

    @Override
    public final void inject() {
        // The flag makes any later call a no-op.
        if (!portraitInjected) {
            portraitInjected = true;
            ((SearchActivityPortraitInjector) generatedComponent())
                    .inject((SearchActivityPortrait) this);
        }
    }

}
