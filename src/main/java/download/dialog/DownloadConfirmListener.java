/*
 * One-method callback interface with a no-argument onConfirm hook.
 */
package download.dialog;

public interface DownloadConfirmListener {
    void onConfirm();
}
