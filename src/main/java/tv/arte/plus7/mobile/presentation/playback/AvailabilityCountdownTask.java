/*
 * Counts down to the moment content becomes available, measured against server time rather than
 * the device clock. Each run writes the remaining hours, minutes and seconds into the player's
 * countdown views and reposts itself on the countdown container one second later. Once the start
 * time has passed, it runs the expiry action instead and stops rescheduling.
 */
package tv.arte.plus7.mobile.presentation.playback;

import tv.arte.plus7.R;
import tv.arte.plus7.core.common.servertime.ServerTimeProvider;
import tv.arte.plus7.core.model.util.date.ArteDate;
import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

public final class AvailabilityCountdownTask implements Runnable {
    public final ArteDate availableFrom;
    public final ServerTimeProvider serverTimeProvider;
    public final CustomPlayerView playerView;
    /**
     * Runs once, on the first tick where the remaining time is negative; the task is not reposted
     * after that.
     */
    public final Runnable expiryAction;

    public AvailabilityCountdownTask(
      ArteDate availableFrom,
      ServerTimeProvider serverTimeProvider,
      CustomPlayerView playerView,
      Runnable expiryAction
    ) {
        this.availableFrom = availableFrom;
        this.serverTimeProvider = serverTimeProvider;
        this.playerView = playerView;
        this.expiryAction = expiryAction;
    }

    @Override public void run() {
        long now = serverTimeProvider.currentDate().toMilliseconds();
        // Integer division truncates toward zero, so a remainder between -999 and 0 ms yields 0.
        // That shows a zeroed countdown for one more tick before expiry.
        long timeToLiveSeconds = (availableFrom.toMilliseconds() - now) / 1000;
        if (timeToLiveSeconds < 0) {
            expiryAction.run();
        } else {
            // Split the remaining seconds into hours, minutes and seconds
            long h; long m; long s;
            // Example: 3725 s gives h = 1, m = 62 - 60 = 2, s = 3725 - 120 - 3600 = 5.
            h = (timeToLiveSeconds / 3600);
            m = (timeToLiveSeconds / 60 - h * 60);
            s = (timeToLiveSeconds - m * 60 - h * 3600);
            if (timeToLiveSeconds >= 3600) {
                playerView.getAvailabilityCountdownHours()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, h));
                playerView.getAvailabilityCountdownMinutes()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, m));
                playerView.getAvailabilityCountdownSeconds()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, s));
                playerView.getAvailabilityCountdownContainer().postDelayed(this, 1000L);
            } else {
                // Below one hour the hours legend and delimiter are hidden. Nothing here makes
                // them visible again if the remaining time grows.
                ViewExtensionsKt.gone(playerView.getAvailabilityCountdownHoursLegendContainer());
                ViewExtensionsKt.gone(playerView.getAvailabilityCountdownHoursDelimiter());
                playerView.getAvailabilityCountdownHours()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, h));
                playerView.getAvailabilityCountdownMinutes()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, m));
                playerView.getAvailabilityCountdownSeconds()
                  .setText(playerView.getContext().getString(R.string.player_ttl_hours_value, s));
                playerView.getAvailabilityCountdownContainer().postDelayed(this, 1000L);
            }
        }
    }
}
