/*
 * Returns the payload's copy() with c19Data set to "Y" when c19Enabled is true, otherwise "N".
 */
package tv.arte.plus7.core.ui.playback

import app.playback.PlaybackPayload

class C19DataSetter(val c19Enabled: Boolean) : (PlaybackPayload) -> PlaybackPayload {

  override fun invoke(data: PlaybackPayload): PlaybackPayload {
    return data.copy(c19Data = if (c19Enabled) C19_ENABLED else C19_DISABLED)
  }

  private companion object {
    private const val C19_ENABLED= "Y"
    private const val C19_DISABLED = "N"
  }
}
