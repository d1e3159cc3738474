/*
 * Once its context is available, injects itself as AirshipMessageCenterActivityPortraitMobile,
 * guarded by injected8 so this happens once.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

public abstract class MessageCenterHiltActivity extends AirshipMessageCenterActivity {
    public boolean injected8 = false;

    public MessageCenterHiltActivity() {
        this.addOnContextAvailableListener(new MessageCenterActivityContextListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected8) {
            this.injected8 = true;
            ((AirshipMessageCenterPortraitInjector) this.generatedComponent()).inject((AirshipMessageCenterActivityPortraitMobile) this);
        }

    }
}
