/*
 * Callback contract that takes the mobile application instance so it can be initialized.
 */
package app.di;

import tv.arte.plus7.mobile.ArteMobileApplication;

public interface ApplicationInitializer {

    void initialize(ArteMobileApplication app);

}
