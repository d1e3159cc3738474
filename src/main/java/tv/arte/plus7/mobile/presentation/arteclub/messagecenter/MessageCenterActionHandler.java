/*
 * Single-method callback, handleAction, that receives one string argument.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

public interface MessageCenterActionHandler {
    void handleAction(String str);
}
