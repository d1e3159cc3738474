/*
 * Picks, once in the constructor, the app-store source that getStore reports, based on a fixed
 * flavor string.
 */
package app.di;

import app.installer.InstallerProvider;
import app.installer.InstallerSource;

public final class StoreFlavorProvider implements InstallerProvider {

    public final InstallerSource.Store store;

    public StoreFlavorProvider() {
        // The switch is on the literal "samsung", so the Samsung case is taken. Any unlisted value
        // would make construction throw IllegalStateException.
        switch ("samsung") {
            case "generic":
                this.store = InstallerSource.Store.Generic.instance;
                return;
            case "play":
                this.store = InstallerSource.Store.PlayStore.instance;
                return;
            case "huawei":
                this.store = InstallerSource.Store.Huawei.instance;
                return;
            case "amazon":
                this.store = InstallerSource.Store.Amazon.instance;
                return;
            case "samsung":
                this.store = InstallerSource.Store.Samsung.instance;
                return;
            default:
                throw new IllegalStateException("Unknown flavor: samsung");
        }
    }

    @Override
    public final InstallerSource.Store getStore() {
        return this.store;
    }
}
