/*
 * Registers a CollectionDetailActivityListener with kind 1. It also overrides injectActivity so
 * that the generated component is used as HomeActivityPortraitInjector for
 * HomeActivityPortraitMobile, once per instance through portraitInjected.
 */
package tv.arte.plus7.mobile.presentation.home;

import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivityListener;

public abstract class HiltHomeActivityPortraitMobileBase extends HomeActivityMobile {
    public boolean portraitInjected = false;

    public HiltHomeActivityPortraitMobileBase() {
        addOnContextAvailableListener(new CollectionDetailActivityListener(this, 1));
    }

    @Override
    public final void injectActivity() {
        if (!this.portraitInjected) {
            this.portraitInjected = true;
            ((HomeActivityPortraitInjector) generatedComponent()).injectHomeActivityPortraitMobile((HomeActivityPortraitMobile) this);
        }
    }
}
