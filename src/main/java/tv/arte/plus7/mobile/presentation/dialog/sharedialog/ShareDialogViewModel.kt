/*
 * Builds the share options for one program from the saved navigation arguments and turns user
 * choices into ShareAction events on a shared flow. On construction it reads the context data and
 * the optional stats JSON, then derives the share items once. If no item could be built, it emits
 * Dismiss right away. A link click emits a Link action at once. An image click first awaits the
 * image download, clears the loading flag, and then emits either Image or Error.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLogger
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.util.image.ImageResolutions
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.R

class ShareDialogViewModel(
    sstRepo: ServerSideTrackingRepository,
    internal val imageDownloader: DownloadImageUseCase,
    objectMapper: ObjectMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    internal val serverSideTrackingRepository = sstRepo

    /**
     * checkNotNull throws IllegalStateException when the argument is missing, so the view model
     * cannot be created without context data.
     */
    val shareContextData: ShareContextData = checkNotNull(
        savedStateHandle.get<ShareContextData>("SHARE_CONTEXT_DATA_KEY"),
    )

    /**
     * The stats parsed from the JSON string argument, or null if parsing failed.
     */
    internal val stats: Stats? = try {
        val statsJson: String? = savedStateHandle["STATS_JSON_STRING_KEY"]
        val statsTree = objectMapper.readTree(statsJson)
        Stats(statsTree)
    } catch (e: Exception) {
        AppLogger.logError(e, "Failed to convert the string argument into a JsonNode")
        null
    }

    /**
     * Items keep a fixed order: link, then landscape, then portrait. For example, a blank
     * programUrl with a non-blank imageUrl yields only the two image items.
     */
    val shareItems: List<ShareItem> = buildList {
        if (!shareContextData.programUrl.isNullOrBlank()) {
            add(
                ShareItem.ShareLink(
                    programUrl = shareContextData.programUrl,
                ),
            )
        }

        // Both image items share the same imageUrl and differ only in label and format, which the
        // downloader receives.
        if (shareContextData.imageUrl.isNotBlank()) {
            add(
                ShareItem.ShareImage(
                    label = R.string.share_image_landscape,
                    format = ImageResolutions.MainImageFormat.LANDSCAPE,
                    imageUrl = shareContextData.imageUrl,
                ),
            )
            add(
                ShareItem.ShareImage(
                    label = R.string.share_image_portrait,
                    format = ImageResolutions.MainImageFormat.PORTRAIT,
                    imageUrl = shareContextData.imageUrl,
                ),
            )
        }
    }

    val isLoadingState = MutableStateFlow(value = false)

    /**
     * There is no replay, so a collector sees only events emitted after it subscribes. The single
     * extra buffer slot lets one emit complete without suspending while a collector is busy.
     */
    private val mutableActions = MutableSharedFlow<ShareAction>(
        extraBufferCapacity = 1,
    )

    /** Events from the ShareBottomSheet */
    val actions: SharedFlow<ShareAction> = mutableActions.asSharedFlow()

    init {
        // The list is empty only when programUrl is null or blank and imageUrl is blank.
        if (shareItems.isEmpty()) {
            AppLogger.warn("Could not create any share items from context data: $shareContextData")
            viewModelScope.launch {
                mutableActions.emit(ShareAction.Dismiss)
            }
        }
    }

    fun onShareImageClicked(
        data: ShareItem.ShareImage,
    ) {
        // The download runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            val imageResult = imageDownloader(
                imageUrl = data.imageUrl,
                title = shareContextData.title,
                format = data.format,
            )

            // The flag is reset before either branch, so the options are re-enabled whether the
            // download succeeded or failed.
            isLoadingState.value = false
            when (imageResult) {
                is Result2.Success -> {
                    mutableActions.emit(
                        ShareAction.Image(
                            fileUri = imageResult.data.fileUri,
                            mimeType = imageResult.data.mimeType,
                        ),
                    )
                }

                is Result2.Error -> {
                    mutableActions.emit(ShareAction.Error)
                }
            }
        }
    }

    fun onShareLinkClicked(item: ShareItem.ShareLink) {
        viewModelScope.launch {
            // programId comes from the context data rather than the item and may be null.
            mutableActions.emit(
                ShareAction.Link(
                    programUrl = item.programUrl,
                    programId = shareContextData.programId,
                ),
            )
        }
    }

    /**
     * Types of items/elements in the ShareBottomSheet.
     */
    sealed class ShareItem(
        @get:StringRes open val label: Int,
    ) {
        /**
         * The link label is fixed here, whereas each ShareImage supplies its own label through the
         * override.
         */
        data class ShareLink(val programUrl: String) : ShareItem(label = R.string.share_link)

        data class ShareImage(
            @StringRes override val label: Int,
            val format: ImageResolutions.MainImageFormat,
            val imageUrl: String,
        ) : ShareItem(label)
    }

    /**
     * User action types in the ShareBottomSheet.
     */
    sealed class ShareAction {

        /** ShareBottomSheet should be closed. */
        data object Dismiss : ShareAction()

        /**
         * The image could not be downloaded.
         */
        data object Error : ShareAction()

        /** Share image. */
        data class Image(val fileUri: Uri, val mimeType: String) : ShareAction()

        /** Share a link to the program. */
        data class Link(val programUrl: String, val programId: String?) : ShareAction()
    }
}
