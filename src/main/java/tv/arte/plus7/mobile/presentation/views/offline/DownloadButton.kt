package tv.arte.plus7.mobile.presentation.views.offline

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import download.DownloadButtonContainer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.R

/**
 * Button showing the offline download state of a video.
 *
 * Clicks on the button are forwarded to a [DownloadButtonContainer].
 */
class DownloadButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val rootView: View
    val button: Button
    private val icon: ImageView
    private val progressBar: ProgressBar
    val loadingProgressBar: ProgressBar
    private val iconOnly: Boolean

    private var downloadStatus: ArteVideoDownloadStatus? = null

    init {
        // Children are looked up on the inflated root, so inflation must come first.
        rootView = inflate(context, R.layout.video_download_button, this)

        val typedAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadButton, 0, 0)
        button = rootView.findViewById(R.id.button)
        icon = rootView.findViewById(R.id.download_icon)
        progressBar = rootView.findViewById(R.id.download_progress_bar)
        loadingProgressBar = rootView.findViewById(R.id.download_loading_progress_bar)

        iconOnly = typedAttributes.getBoolean(R.styleable.DownloadButton_iconOnly, false)
        if (iconOnly) {
            button.setBackgroundResource(R.color.download_button_background)
            progressBar.secondaryProgressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.download_button_tint))
            icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.download_button_tint))
        }
        // The typed array is recycled once iconOnly has been read.
        typedAttributes.recycle()
    }

    // Public API

    /**
     * Sets the progress of the download progress bar.
     *
     * @param progress the download progress.
     */
    fun setDownloadProgress(progress: Float) {
        // The fraction is cut off, not rounded: 42.9 shows as 42.
        progressBar.progress = progress.toInt()
    }

    /**
     * Sets the current state of the download where in the downloadbutton UI will be updated.
     *
     * Certain status cannot be overwritten.
     *
     * @param status the new status which need to be updated against current status.
     */
    fun setDownloadStatus(status: ArteVideoDownloadStatus) {
        // The first status is always applied. Later, CANNOT_BE_DOWNLOADED is dropped unless the
        // current status is DOWNLOAD_NOT_EXISTENT. All other transitions pass.
        downloadStatus?.let {
            val isTransitionAllowed =
                !(it != ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT && status == ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED)
            if (!isTransitionAllowed) {
                return
            }
        }

        // Reset views
        downloadStatus = status
        // Alpha is reset first, so only ordinal 0 stays dimmed to 0.2.
        rootView.alpha = 1f

        // Branches follow the declaration order of ArteVideoDownloadStatus.
        when (status.ordinal) {
            0 -> {
                rootView.alpha = .2f
                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, status.buttonDrawableResId))
                updateViews(status, false)
            }

            1, 2, 5, 7, 8 -> {
                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, status.buttonDrawableResId))
                updateViews(status, false)
            }

            // These states skip updateViews. Button text and enabled state stay from the previous
            // status, and the next updateViews call brings the icon back.
            3, 6, 9, 10 -> {
                loadingProgressBar.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE
                icon.visibility = View.GONE
            }

            // Only this branch shows the progress bar. Its drawable is taken from the status
            // imageId instead of the icon.
            4 -> {
                progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, status.buttonDrawableResId)
                updateViews(status, true)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Assign click listener for this button.
     *
     * @param downloadButtonContainer [DownloadButtonContainer] The Download button container listening to the button click.
     */
    fun setOnClickListener(downloadButtonContainer: DownloadButtonContainer) {
        button.setOnClickListener(downloadButtonContainer::onButtonClicked)
    }

    /**
     * Updates the views based on [ArteVideoDownloadStatus] state.
     * @param newDownloadStatus [ArteVideoDownloadStatus] current status of download.
     * @param inProgress True when download operation is currently in progress.
     */
    private fun updateViews(newDownloadStatus: ArteVideoDownloadStatus, inProgress: Boolean) {
        loadingProgressBar.gone()
        button.isEnabled = true
        // In icon-only mode the text is empty, so only the icon carries the state.
        button.text =
            if (iconOnly) {
                ""
            } else {
                context.getString(newDownloadStatus.buttonTextResId)
            }
        progressBar.setVisibleOrGone(inProgress)
        icon.setVisibleOrGone(!inProgress)
    }
}
