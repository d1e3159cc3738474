/*
 * Contract that the download service base casts its component to for injection.
 */
package tv.arte.plus7.mobile.service.offline;

public interface DownloadServiceInjector {
    void inject(ArteVideoDownloadService service);
}
