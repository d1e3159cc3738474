/*
 * Supplies, through getStore, one of the Store installer-source values.
 */
package app.installer;

public interface InstallerProvider {
    public abstract InstallerSource.Store getStore();
}
