package tv.arte.plus7.leanback.presentation.player

import android.os.CountDownTimer

/**
 * A [CountDownTimer] that fills the interstitial progress bar and plays the next item once it is done.
 */
class HideControlsTimer(private val playerFragment: PlayerFragmentTv) : CountDownTimer(8000, 100) {
    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        playerFragment.run {
            // The timer can outlive the fragment's view, so ticks are ignored once it is gone.
            if (isViewAvailable()) {
                // Progress counts elapsed time on the 0–8000 scale; with 3000 ms left it shows
                // 5000.
                interstitialBinding.progressBar.progress = (8000 - millisUntilFinished).toFloat()
            }
        }
    }

    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        playerFragment.run {
            if (isViewAvailable()) {
                // Fill the bar explicitly, since the last tick can arrive before the full 8000 ms.
                interstitialBinding.progressBar.progress = 8000f
                showPlayerRoot()
                hideTimer.value.cancel()
                playNext()
            }
        }
    }
}
