/*
 * Contract for screens that report whether they have a menu and bind an AuthError to a menu item.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import errors.AuthError;

public interface ComposeMenuHost {
    boolean hasMenu();
    void bindMenuItem(AuthError item);
}
