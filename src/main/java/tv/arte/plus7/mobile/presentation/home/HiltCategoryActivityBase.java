/*
 * Registers a context-available listener that calls injectActivity, which injects this activity
 * once through CategoryPortraitInjector, guarded by portraitInjected.
 */
package tv.arte.plus7.mobile.presentation.home;

public abstract class HiltCategoryActivityBase extends CategoryActivity {
    public boolean portraitInjected = false;

    public HiltCategoryActivityBase() {
        addOnContextAvailableListener(new CategoryActivityContextListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.portraitInjected) {
            this.portraitInjected = true;
            ((CategoryPortraitInjector) generatedComponent()).injectCategoryPortrait((CategoryActivityPortrait) this);
        }
    }
}
