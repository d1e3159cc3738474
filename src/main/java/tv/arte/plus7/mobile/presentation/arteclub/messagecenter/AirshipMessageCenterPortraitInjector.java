/*
 * Member-injection contract for AirshipMessageCenterActivityPortraitMobile, applied by
 * MessageCenterHiltActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

public interface AirshipMessageCenterPortraitInjector {
    void inject(AirshipMessageCenterActivityPortraitMobile activity);
}
