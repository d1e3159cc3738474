/*
 * Portrait collection detail activity base. It registers a ChangePasswordActivityContextListener
 * with kind 1 and overrides inject, so that it injects itself as CollectionDetailActivityPortrait
 * at most once per instance, guarded by its own flag.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityContextListener;

public abstract class CollectionDetailPortraitActivityBase extends CollectionDetailActivity {
    public boolean portraitInjected = false;

    public CollectionDetailPortraitActivityBase() {
        super();
        this.addOnContextAvailableListener(new ChangePasswordActivityContextListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!portraitInjected) {
            portraitInjected = true;
            ((CollectionDetailPortraitInjector) generatedComponent()).inject((CollectionDetailActivityPortrait) this);
        }
    }
}
