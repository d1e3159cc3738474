/*
 * Runnable counterpart whose run may throw any checked Exception.
 */
package app.util.throwing;

public interface ThrowingRunnable {

    void run() throws Exception;
}
