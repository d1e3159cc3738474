/*
 * Shows the details of one ArteProgram inside a FrameLayout filled from a fixed layout: titles,
 * descriptions, availability, broadcast dates, credits, stickers, a shop or login button, and the
 * download, favourite and trailer buttons. Callers bind a program with bindProgram, then push
 * later state through updateDownloadStatus, updateFavouriteButton, setDownloadProgress2 and
 * showWarnings. User actions leave through the nullable DetailListener. The preview and download
 * flags stored by bindProgram are read again by updateDownloadStatus, so bindProgram should run
 * first. The description block and the warnings block share one expanded flag, which
 * toggleDescription flips.
 */
package app.detail

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.TextJoiner
import app.ui.helpers.TeaserInfoViews
import app.ui.helpers.setHtmlText
import app.ui.helpers.setTextOrHide
import com.google.android.material.button.MaterialButton
import download.DownloadButtonContainer
import download.dialog.DownloadConfirmListener
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacAudioVersionType
import tv.arte.plus7.core.model.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.core.ui.playback.WarningInfo
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.views.offline.DownloadButton

/**
 * Implements both DownloadConfirmListener and DownloadButtonContainer. The button callback
 * onButtonClicked and the confirm callback onConfirm both end in the same listener call.
 */
class ProgramDetailView(context: Context) : FrameLayout(context, null, 0), DownloadConfirmListener,
    DownloadButtonContainer {
    /**
     * Callbacks the hosting screen implements. Every click handler in this view calls them through
     * the nullable detailListener, so clicks made before a listener is set do nothing.
     */
    interface DetailListener {
        fun onDetailsClosed()
        fun onWatchSelected(playbackUrl: String?)
        fun onDownloadRequested()
        fun onLinkSelected(link: String?)
    }

    /**
     * Each view field goes through the lazyFindView delegate with an id from the content that init
     * inflates into this view.
     */
    private val programTitle: TextView by lazyFindView(R.id.detail_title)
    private val programSubtitle: TextView by lazyFindView(R.id.detail_subtitle)
    private val programDuration: TextView by lazyFindView(R.id.detail_footer_program_duration)
    private val programDaysLeft: TextView by lazyFindView(R.id.detail_footer_program_days_left)
    private val programShortDescription: TextView by lazyFindView(
        R.id.detail_footer_program_short_description
    )
    private val programMoreDetails: TextView by lazyFindView(
        R.id.detail_footer_program_more_details
    )
    private val programLongDescription: TextView by lazyFindView(
        R.id.detail_footer_program_long_description
    )
    private val programDescriptionContainer: View by lazyFindView(
        R.id.detail_footer_program_description_container
    )
    private val programOrigin: TextView by lazyFindView(R.id.detail_footer_program_origin)
    private val programCountry: TextView by lazyFindView(R.id.detail_footer_program_country)
    private val programYear: TextView by lazyFindView(R.id.detail_footer_program_year)
    private val programTimeRangeContainer: LinearLayout by lazyFindView(
        R.id.detail_footer_program_time_range_container
    )
    private val programTimeRange: TextView by lazyFindView(R.id.detail_footer_program_time_range)
    private val programIconContainer: LinearLayout by lazyFindView(
        R.id.detail_footer_program_icon_container
    )
    private val programNextBroadcast: TextView by lazyFindView(
        R.id.detail_footer_program_next_broadcast
    )
    private val programFirstBroadcast: TextView by lazyFindView(
        R.id.detail_footer_program_first_broadcast
    )
    private val programAuthor: TextView by lazyFindView(R.id.detail_footer_program_author)
    private val programCamera: TextView by lazyFindView(R.id.detail_footer_program_camera)
    private val programReporter: TextView by lazyFindView(R.id.detail_footer_program_reporter)
    private val programEditing: TextView by lazyFindView(R.id.detail_footer_program_editing)
    private val programMusic: TextView by lazyFindView(R.id.detail_footer_program_music)
    private val programProduction: TextView by lazyFindView(R.id.detail_footer_program_production)
    private val programProducer: TextView by lazyFindView(R.id.detail_footer_program_producer)
    private val programDirector: TextView by lazyFindView(R.id.detail_footer_program_director)
    private val programScript: TextView by lazyFindView(R.id.detail_footer_program_script)
    private val programActors: TextView by lazyFindView(R.id.detail_footer_program_actors)
    private val shopLinkLayout: LinearLayout by lazyFindView(
        R.id.detail_footer_program_shop_link_layout
    )
    private val warningsContainer: LinearLayout by lazyFindView(R.id.detail_warnings_container)
    private val additionalTechnicalLayout: LinearLayout by lazyFindView(
        R.id.detail_footer_program_additional_technical_layout
    )
    private val additionalProductionLayout: LinearLayout by lazyFindView(
        R.id.detail_footer_program_additional_production_layout
    )
    private val additionalDataLayout: LinearLayout by lazyFindView(
        R.id.detail_footer_program_additional_data_layout
    )
    private val additionalDataIcon: LinearLayout by lazyFindView(
        R.id.detail_footer_program_additional_data_icon
    )
    private val downloadButton: DownloadButton by lazyFindView(R.id.detail_footer_download_button)
    private val favouriteButton: MaterialButton by lazyFindView(
        R.id.detail_footer_favourite_button
    )
    private val trailerButton: Button by lazyFindView(R.id.detail_footer_trailer_button)
    /**
     * Set to false by bindProgram and flipped by toggleDescription. It decides whether the
     * description container and the warnings container are shown.
     */
    private var isDescriptionExpanded: Boolean = false
    /**
     * isPreview, hasDownload and hasShopLink are copies of bindProgram's arguments. isPreview and
     * hasDownload are read again by updateDownloadStatus.
     */
    private var isPreview = false
    private var hasDownload = false
    private var hasShopLink = false
    /**
     * Read from a boolean resource once, at construction. It switches the extra-data rows and the
     * shop row to side-by-side layouts.
     */
    private val isWide: Boolean = context.resources.getBoolean(R.bool.isWide)
    private var program: ArteProgram? = null
    /**
     * Stays UNKNOWN until the first bindProgram call.
     */
    private var language: RequestParamValues.Lang = RequestParamValues.Lang.UNKNOWN
    /**
     * Can be set directly from the module or through setDetailListener. It stays null until one of
     * them runs.
     */
    internal var detailListener: DetailListener? = null

    init {
        // Must run before the following lines touch any view field, because the field lookups need
        // the inflated children to exist.
        inflate(context, R.layout.progam_details_content, this)

        programMoreDetails.setOnClickListener { toggleDescription(this) }
        // The listener toggles the favourite (or asks for a login first).
        favouriteButton.setOnClickListener { detailListener?.onDownloadRequested() }
        // Hands this view, as a DownloadButtonContainer, to the download button.
        downloadButton.setOnClickListener(this)
    }

    /** A click on the download button confirms the download (see [onConfirm]). */
    override fun onButtonClicked(view: View) {
        onConfirm()
    }

    /**
     * Only forwards to onDetailsClosed. onButtonClicked routes here as well.
     */
    override fun onConfirm() {
        detailListener?.onDetailsClosed()
    }

    /**
     * updateFavouriteButton shows the button again for any status except DISABLED.
     */
    fun hideFavouriteButton() {
        favouriteButton.gone()
    }

    /**
     * Clears text only. Visibility, the sticker icons, the shop row, the warnings and the buttons
     * keep their current state.
     */
    fun clearProgramInfo() {
        programTitle.text = ""
        programSubtitle.text = ""
        programShortDescription.text = ""
        programLongDescription.text = ""
        programDaysLeft.text = ""
        programDuration.text = ""
        programOrigin.text = ""
        programCountry.text = ""
        programYear.text = ""
        programTimeRange.text = ""
        programNextBroadcast.text = ""
        programFirstBroadcast.text = ""
        programAuthor.text = ""
        programCamera.text = ""
        programReporter.text = ""
        programEditing.text = ""
        programMusic.text = ""
        programProduction.text = ""
        programProducer.text = ""
        programDirector.text = ""
        programScript.text = ""
        programActors.text = ""
    }

    /**
     * Removes the listener from the inner button of the download view, not from the view that init
     * registered with.
     */
    fun clearDownloadListener() {
        downloadButton.button.setOnClickListener(null)
    }

    /**
     * Stores the flags, resets the expanded state, then fills every section from the program.
     * Sections whose data is null are mostly left untouched, so stale values can remain unless
     * clearProgramInfo ran first.
     */
    fun bindProgram(
        arteProgram: ArteProgram, isPreview: Boolean,
        language: RequestParamValues.Lang, hasDownload: Boolean, hasShop: Boolean
    ) {
        this.program = arteProgram
        this.isPreview = isPreview
        this.hasDownload = hasDownload
        hasShopLink = hasShop
        this.language = language

        // Every bind starts collapsed: "show more" text, description hidden, warnings hidden.
        programMoreDetails.setText(R.string.show_more)
        programDescriptionContainer.gone()
        warningsContainer.gone()
        isDescriptionExpanded = false
        // Holds the program assigned a few lines above, so this branch always runs.
        val current = this.program
        if (current != null) {
            programTitle.text = current.title
            programDuration.setTextOrHide(current.durationLabel)
            programSubtitle.setTextOrHide(current.subtitle)

            programShortDescription.setHtmlText(current.shortDescription, "")
            programLongDescription.setHtmlText(current.fullDescription, "<br>")

            // The days-left, time-range and broadcast views are filled only outside preview. In
            // preview they keep whatever they showed before.
            if (!isPreview) {
                try {
                    // The label is hidden when the rights end is 0 or begin equals end. Otherwise
                    // it shows "expires today" only on the last remaining day, so a program with
                    // three days left shows nothing. Any exception while reading the dates also
                    // hides it.
                    if (current.getVideoRightsEndLong() == 0L || current.videoRightsBegin == current.videoRightsEnd) {
                        programDaysLeft.visibility = View.GONE
                    } else if (current.isLastRemainingDay()) {
                        programDaysLeft.setTextOrHide(context.getString(R.string.expires_today))
                        // A new global layout listener is added on every bind that reaches this
                        // branch.
                        programDaysLeft.viewTreeObserver.addOnGlobalLayoutListener(
                            TimeRangeWrapListener(this, programDaysLeft)
                        )
                    } else {
                        programDaysLeft.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    programDaysLeft.visibility = View.GONE
                }

                context?.let {
                    TeaserInfoViews.setLabeledValue(
                        it,
                        programTimeRange,
                        "",
                        current.videoAvailabilityLabel,
                        false
                    )
                    // Like the days-left label, a new wrap listener is attached to the time range
                    // on each non-preview bind.
                    programTimeRange.viewTreeObserver.addOnGlobalLayoutListener(
                        TimeRangeWrapListener(
                            this, programTimeRange
                        )
                    )

                    // The label is always built. The value becomes an empty string when there is
                    // no broadcast date. Otherwise it is the date in the details format joined
                    // with the hour, which is formatted separately and inserted into a string
                    // template.
                    val label = TextJoiner.join(it.getString(R.string.next_broadcast), " ")
                    val broadcastDate = current.broadcastArteDate
                    val nextbroadcast = if (broadcastDate == null) ""
                    else TextJoiner.join(
                        ArteDateHelper.format(
                            ArteDateHelper.ARTE_DETAILS_NEXT_BROADCAST_DATE_FORMAT,
                            broadcastDate,
                            language
                        ),
                        it.getString(
                            R.string.details_details_broadcast_date_template,
                            ArteDateHelper.format(
                                ArteDateHelper.STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER,
                                broadcastDate,
                                language
                            )
                        )
                    )
                    TeaserInfoViews.setLabeledValue(it, programNextBroadcast, label, nextbroadcast, false)

                    val firstBroadcastDate = current.firstBroadcastArteDate
                    // Without a first broadcast date, this view keeps its previous text.
                    if (firstBroadcastDate != null) {
                        val extraLabel = TextJoiner.join(it.getString(R.string.first_broadcast), " ")
                        val extra = ArteDateHelper.format(
                            ArteDateHelper.DATE_ONLY_FORMAT,
                            firstBroadcastDate,
                            language
                        )
                        TeaserInfoViews.setLabeledValue(it, programFirstBroadcast, extraLabel, extra, false)
                    }
                }
            }

            val context = context
            if (context != null) {
                val icons = current.stickers
                val audios = current.audioVersions

                // Cleared before adding, so binding again does not pile up icons. Stickers come
                // first and audio versions follow, in list order.
                programIconContainer.removeAllViews()
                if (icons != null) {
                    for (icon in icons) {
                        // Only the two age warnings add an icon. Every other sticker code is
                        // ignored.
                        when (icon.code) {
                            StickerType.WARNING16 -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_2
                            )

                            StickerType.WARNING18 -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_7
                            )

                            else -> {}
                        }
                    }
                }
                if (audios != null) {
                    for (audio in audios) {
                        // Audio codes map in pairs onto five drawables. Codes not listed add no
                        // icon, and duplicates in the list add duplicate icons.
                        when (audio.code) {
                            EmacAudioVersionType.FR,
                            EmacAudioVersionType.AR -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_3
                            )

                            EmacAudioVersionType.EN,
                            EmacAudioVersionType.DA -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_6
                            )

                            EmacAudioVersionType.SV,
                            EmacAudioVersionType.PL -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_4
                            )

                            EmacAudioVersionType.EL -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_5
                            )

                            EmacAudioVersionType.VO,
                            EmacAudioVersionType.VF -> TeaserInfoViews.addIconToLayout(
                                context,
                                programIconContainer,
                                R.drawable.sticker_1
                            )

                            else -> {}
                        }
                    }
                }
            }
            val context2 = context
            if (context2 != null) {
                TeaserInfoViews.setLabeledText(
                    context2, programOrigin,
                    R.string.details_origin, current.originsString
                )
                TeaserInfoViews.setLabeledText(
                    context2, programCountry,
                    R.string.country, current.productionCountriesString
                )
                // A production year of 0 counts as no year and is passed as null.
                TeaserInfoViews.setLabeledText(
                    context2, programYear,
                    R.string.year, if (current.productionYear == 0) null else current.productionYear
                        .toString()
                )
                // Each credit is set only when its pair is non-null. Otherwise the view keeps its
                // old text, which is why clearProgramInfo exists. The cast, below, is always
                // passed, possibly as null.
                current.authorPair?.let { TeaserInfoViews.setProgramInfo(context2, programAuthor, it) }
                current.cameraPair?.let { TeaserInfoViews.setProgramInfo(context2, programCamera, it) }
                current.reporterPair?.let { TeaserInfoViews.setProgramInfo(context2, programReporter, it) }
                current.editingPair?.let { TeaserInfoViews.setProgramInfo(context2, programEditing, it) }
                current.musicPair?.let { TeaserInfoViews.setProgramInfo(context2, programMusic, it) }
                current.producerPair?.let { TeaserInfoViews.setProgramInfo(context2, programProducer, it) }
                current.productionPair?.let { TeaserInfoViews.setProgramInfo(context2, programProduction, it) }
                current.directorPair?.let { TeaserInfoViews.setProgramInfo(context2, programDirector, it) }
                current.scriptPair?.let { TeaserInfoViews.setProgramInfo(context2, programScript, it) }
                TeaserInfoViews.setLabeledText(
                    context2,
                    programActors,
                    R.string.details_cast,
                    current.castPair?.content
                )
            }
            // The same params object is assigned to both the technical and the production layout.
            // On wide screens it becomes width 0 with weight 1, so the two share a horizontal row
            // equally.
            val firstParams =
                additionalTechnicalLayout.layoutParams as LinearLayout.LayoutParams
            if (isWide) {
                additionalDataLayout.orientation = LinearLayout.HORIZONTAL
                additionalDataIcon.orientation = LinearLayout.HORIZONTAL
                firstParams.width = 0
                firstParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                firstParams.weight = 1f
            }
            // This runs even when not wide, reassigning the unchanged params.
            additionalTechnicalLayout.layoutParams = firstParams
            additionalProductionLayout.layoutParams = firstParams

            // The shop row is emptied and hidden on every bind and rebuilt only when hasShopLink
            // is true.
            shopLinkLayout.removeAllViews()
            shopLinkLayout.gone()
            if (this.hasShopLink) {
                shopLinkLayout.removeAllViews()
                shopLinkLayout.visibility = VISIBLE
                // With width 0 and weight 1, and weightSum set to 2 on wide screens, the single
                // button takes half the row. Otherwise it fills the row.
                val params = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                )
                if (isWide) {
                    shopLinkLayout.weightSum = 2f
                }
                val context = context
                val layoutVodShop: View
                if (context != null) {
                    // A null shop URL is treated like an empty one.
                    val vodShopUrl = current.VODShopUrl.orEmpty()
                    layoutVodShop = LayoutInflater.from(context)
                        .inflate(
                            R.layout.connexion_layout_vod_shop_button,
                            null,
                            false
                        )

                    // Without a shop URL the button leads to the login instead
                    val labelRes: Int
                    val iconRes: Int
                    if (vodShopUrl.isEmpty()) {
                        layoutVodShop.setOnClickListener(
                            com.renbelia.mobile.android.documentcapture.view.educational.EducationalOptionClickListener(this, 1)
                        )
                        // Only the login variant tints the person wrapper's foreground with the
                        // accent colour.
                        val wrapperPerson =
                            layoutVodShop.findViewById<FrameLayout>(R.id.vod_shop_wrap_person)
                        wrapperPerson.foreground =
                            ColorDrawable(ContextCompat.getColor(context, R.color.idv_accent_color))
                        labelRes = R.string.details_connexion
                        iconRes = R.drawable.baseline_person_24
                    } else {
                        layoutVodShop.setOnClickListener { detailListener?.onLinkSelected(vodShopUrl) }
                        labelRes = R.string.details_vod_shop
                        iconRes = R.drawable.baseline_vod_shop_24
                    }
                    // The icon and label are set after the branch, from whichever pair of
                    // resources it chose.
                    layoutVodShop.findViewById<AppCompatImageView>(R.id.vod_shop_img_person)
                        .setImageResource(iconRes)
                    val personLabel = layoutVodShop.findViewById<TextView>(R.id.vod_shop_label)
                    personLabel.setText(labelRes)
                    // The button is added only inside this block, so the row is shown but empty if
                    // the inflation step is skipped.
                    shopLinkLayout.addView(layoutVodShop, params)
                }
            }

            // Outside preview, the button is always shown: as is when a download exists, otherwise
            // marked CANNOT_BE_DOWNLOADED. In preview its visibility is not touched.
            if (!isPreview && hasDownload) {
                downloadButton.visible()
            } else {
                if (!this.isPreview) {
                    downloadButton.setDownloadStatus(ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED)
                    downloadButton.visible()
                }
            }
        }
        // A null program or a missing flag counts as no trailer.
        val isTrailerAvailable: Boolean = this.program?.isTrailerAvailable ?: false
        trailerButton.setVisibleOrGone(isTrailerAvailable)
        // The trailer id is read from the program field at click time, so the click uses the most
        // recently bound program.
        trailerButton.setOnClickListener { detailListener?.onWatchSelected(program?.trailerId) }
    }

    /**
     * Does nothing in preview. Any status other than DOWNLOAD_NOT_EXISTENT shows the button.
     * DOWNLOAD_NOT_EXISTENT hides it only when hasDownload is false; with hasDownload true the
     * visibility stays as it was.
     */
    fun updateDownloadStatus(arteVideoDownloadStatus: ArteVideoDownloadStatus) {
        if (!isPreview) {
            if (arteVideoDownloadStatus != ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT) {
                downloadButton.visibility = VISIBLE
            }
            downloadButton.setDownloadStatus(arteVideoDownloadStatus)
            if (arteVideoDownloadStatus == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT && !hasDownload) {
                downloadButton.visibility = GONE
            }
        }
    }

    /**
     * Shows the button first, then picks one of five states. DISABLED hides it. Otherwise isStar
     * chooses star over bookmark icons, and FAVOURED chooses the filled icon over the outline one.
     */
    fun updateFavouriteButton(favouriteStatus: FavouriteStatus, isStar: Boolean) {
        val favoured = favouriteStatus == FavouriteStatus.FAVOURED
        favouriteButton.visible()
        if (favouriteStatus == FavouriteStatus.DISABLED) {
            favouriteButton.gone()
        } else if (isStar && favoured) {
            favouriteButton.setIconResource(R.drawable.ic_star_black_24px)
            favouriteButton.setText(R.string.archive_star)
            // The tag records the chosen drawable id as a string, which identifies the current
            // icon state.
            favouriteButton.tag = R.drawable.ic_star_black_24px.toString()
            if (favouriteButton.context != null) {
                favouriteButton.contentDescription = favouriteButton.context.getString(R.string.archive_star)
            }
        } else if (isStar) {
            favouriteButton.setIconResource(R.drawable.ic_star_border_black_24px)
            favouriteButton.setText(R.string.archive_star_off)
            favouriteButton.tag = R.drawable.ic_star_border_black_24px.toString()
            if (favouriteButton.context != null) {
                favouriteButton.contentDescription = favouriteButton.context.getString(R.string.archive_star_off)
            }
        } else if (favoured) {
            favouriteButton.setIconResource(R.drawable.ic_bookmark_black_24px)
            favouriteButton.setText(R.string.remove_to_watchlist)
            favouriteButton.tag = R.drawable.ic_bookmark_black_24px.toString()
            if (favouriteButton.context != null) {
                favouriteButton.contentDescription =
                    favouriteButton.context.getString(R.string.favoured_content_description)
            }
        } else if (!favoured) {
            favouriteButton.setIconResource(R.drawable.ic_bookmark_border_black_24px)
            favouriteButton.setText(R.string.add_to_watchlist)
            favouriteButton.tag = R.drawable.ic_bookmark_border_black_24px.toString()
            if (favouriteButton.context != null) {
                favouriteButton.contentDescription =
                    favouriteButton.context.getString(R.string.not_favoured_content_description)
            }
        }
    }

    /**
     * Passes the value straight to the download button.
     */
    fun setDownloadProgress2(f: Float) {
        downloadButton.setDownloadProgress(f)
    }

    /**
     * Rebuilds the container on each call. It only hides the container when the list is null or
     * empty; showing it is left to toggleDescription, so warnings appear only while the
     * description is expanded.
     */
    fun showWarnings(warnings: List<WarningInfo>?) {
        warningsContainer.removeAllViews()

        if (warnings == null || warnings.isEmpty()) {
            warningsContainer.gone()
        } else {
            // Keeps a warning unless both its title and message are blank. A warning with only a
            // title is kept and shown with an empty message line.
            val msgWarnings: MutableList<WarningInfo> = ArrayList()
            for (w in warnings) {
                if (!(w.message.isBlank() && w.title.isBlank())) {
                    msgWarnings.add(w)
                }
            }
            val inflater = LayoutInflater.from(context)
            for (w in msgWarnings) {
                // Each kept warning gets its own inflated row, added in list order.
                val root = inflater.inflate(R.layout.details_warning_view, null, false)
                // The id starts as the icon. It becomes the message id once the icon is found, so
                // the exception below names whichever view was missing first.
                var missingId = R.id.details_info_icon
                if (ViewBindings.findChildViewById<ImageView>(root, R.id.details_info_icon) != null) {
                    missingId = R.id.details_info_message
                    val detailsInfoMessage =
                        ViewBindings.findChildViewById<TextView>(root, R.id.details_info_message)
                    if (detailsInfoMessage != null) {
                        val title = if (w.title.isBlank()) null else w.title
                        // For example, title "Note" and message "Late start" give "Note\nLate
                        // start". A blank title shows only the message.
                        val msg = if (title != null) "$title\n${w.message}" else w.message
                        detailsInfoMessage.text = msg
                        warningsContainer.addView(root as LinearLayout)
                        continue
                    }
                }
                // Reached only if the icon or message view is absent from the row layout. A
                // NullPointerException naming that view's resource is then thrown, stopping the
                // loop.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    fun setDetailListener(listener: DetailListener) {
        this.detailListener = listener
    }

    companion object {
        /**
         * Flips the shared expanded flag and changes the description container, the warnings
         * container and the button text together.
         */
        fun toggleDescription(view: ProgramDetailView) {
            if (view.isDescriptionExpanded) {
                view.programMoreDetails.setText(R.string.show_more)
                view.programDescriptionContainer.gone()
                view.warningsContainer.gone()
                view.isDescriptionExpanded = false
            } else {
                view.programMoreDetails.setText(R.string.show_less)
                view.programDescriptionContainer.visible()
                view.warningsContainer.visible()
                view.isDescriptionExpanded = true
            }
        }

        /**
         * The getters below return private views of a given instance to callers outside it.
         */
        fun getDaysLeft(view: ProgramDetailView): TextView {
            return view.programDaysLeft
        }

        fun getTimeRange(view: ProgramDetailView): TextView {
            return view.programTimeRange
        }

        fun getTimeRangeContainer(view: ProgramDetailView): LinearLayout {
            return view.programTimeRangeContainer
        }

        /**
         * Hides the loading spinner and re-enables the inner button. The download status itself is
         * not changed.
         */
        fun enableDownload(view: ProgramDetailView) {
            val downloadButton = view.downloadButton
            downloadButton.loadingProgressBar.gone()
            downloadButton.button.isEnabled = true
        }
    }
}
