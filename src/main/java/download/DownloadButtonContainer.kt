package download

import android.view.View

/**
 * Holder of a download button that handles its clicks (starts, pauses or opens the download).
 */
interface DownloadButtonContainer {
    fun onButtonClicked(view: View)
}
