/*
 * Runnable whose run does nothing, for call sites that need a Runnable.
 */
package tv.arte.plus7.mobile.presentation.playback.live;

public final class NoOpRunnable implements Runnable
{
    @Override
    public void run()
    {
    }
}
