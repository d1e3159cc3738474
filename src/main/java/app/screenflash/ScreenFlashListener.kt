package app.screenflash

import app.media.Logger2
import app.media.ScreenFlashController

/**
 * Completes the wrapped screen flash under its lock, logging when no listener is pending.
 */
class ScreenFlashListener(
    val wrapper: PersonalZonesLoader,
) : ScreenFlashController.FlashListener {

    override fun onScreenFlash() {
        synchronized(wrapper.lock) {
            // A missing pending listener is only logged; completeApply still runs under the lock.
            if (wrapper.pendingListener == null) {
                Logger2.e("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            wrapper.completeApply()
        }
    }
}
