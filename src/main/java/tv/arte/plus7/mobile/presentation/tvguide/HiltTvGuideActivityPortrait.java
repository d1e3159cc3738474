/*
 * Portrait TV guide activity that registers its own context listener in the constructor. Its final
 * inject method runs TvGuideActivityPortraitInjector once, guarded by its own portraitInjected
 * flag rather than an inherited one.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterActivityContextListener;

public abstract class HiltTvGuideActivityPortrait extends TvGuideActivity {
    public boolean portraitInjected = false;
    public HiltTvGuideActivityPortrait() {
        super();
        addOnContextAvailableListener(new MessageCenterActivityContextListener(this, 1));
    }
    @Override
    public final void inject() {
        if(!this.portraitInjected) {
            this.portraitInjected = true;
            ((TvGuideActivityPortraitInjector) generatedComponent()).inject((TvGuideActivityPortrait) this);
        }
    }
}
