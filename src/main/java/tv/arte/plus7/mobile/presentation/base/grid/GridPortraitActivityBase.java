/*
 * Portrait grid activity base that registers its own context listener and overrides inject so that
 * it injects itself as GridActivityPortrait through its own injector, at most once per instance.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

public abstract class GridPortraitActivityBase extends GridActivity {
    public boolean portraitInjected = false;

    public GridPortraitActivityBase() {
        super();
        this.addOnContextAvailableListener(new GridPortraitActivityListener(this));
    }

    @Override
    public final void inject() {
        if (!portraitInjected) {
            portraitInjected = true;
            ((GridPortraitActivityInjector) generatedComponent()).inject((GridActivityPortrait) this);
        }
    }
}
