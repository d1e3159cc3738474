/*
 * Extends the cast mini controller with a route name, a progress bar and segment skip buttons.
 * onCreateView looks up every required view, builds the binding and registers four UIControllers
 * on uiMediaController, which then forwards session and media status callbacks to them.
 * onViewCreated styles the progress bar and draws a rounded background behind the skip area.
 * SegmentController loads segments from the media custom data whenever the program changes, checks
 * the position every second to show a skip label, and seeks to the segment end on click.
 */
package tv.arte.plus7.mobile.presentation.playback.cast

import app.cast.CastingCustomData
import app.cast.InjectedMiniControllerFragment
import app.binding.ButtonBinding
import app.binding.CastMiniControllerBinding
import logging.AppLogger
import playback.segmentLabelRes
import tv.arte.plus7.core.model.player.StreamSegment
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.R
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.mediarouter.media.MediaRouter
import androidx.viewbinding.ViewBindings
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Customized implementation of InjectedMiniControllerFragment, which adds the cast route name,
 * a progress bar and buttons to skip stream segments.
 */
class CustomMiniControllerFragment : InjectedMiniControllerFragment() {
  companion object {
    /**
     * A null client has no receiver flag, so it takes the metadata branch and also yields null;
     * otherwise only the presence of the "isReceiverApp" key decides which field supplies the id.
     */
    private fun getCurrentProgramId(client: RemoteMediaClient?): String? {
      // media loaded by the receiver app carries the program id as content id,
      // otherwise the program id is taken from the metadata.
      val isRemoteReceiver = client?.mediaInfo?.customData?.has("isReceiverApp") ?: false

      return if (isRemoteReceiver) {
        client?.mediaInfo?.contentId
      } else {
        client?.mediaInfo?.metadata?.getString("EXTRA_PROGRAM_ID")
      }
    }
  }

  /**
   * Assigned only in onCreateView, and only once every required view has been found; onViewCreated
   * reads it, so it depends on that order.
   */
  var binding by autoCleared<CastMiniControllerBinding>()

  @Inject
  lateinit var objectMapper: ObjectMapper

  /**
   * Read only by VisibilityController, so a change shows up on the next media status update or
   * session event, not immediately.
   */
  var isMiniControllerHidden: Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    val rootView = view.rootView

    // bind the views of the mini controller layout, all of them are required.
    var missingId = R.id.skipBackwardInMiniPlayer
    run bind@{
      val skipBackButton =
        ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind
      val skipBackButtonBinding = ButtonBinding(skipBackButton, skipBackButton)
      missingId = R.id.button_0
      // These lookups only check that the view exists; the results are not kept in the binding.
      ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
      missingId = R.id.button_1
      ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
      missingId = R.id.button_2
      ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
      missingId = R.id.cast_background
      val castBackground =
        ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
      missingId = R.id.route_name
      val routeNameTv =
        ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
      missingId = R.id.cast_shadow
      val castShadow =
        ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
      // The root must be a ConstraintLayout, else this cast throws; it is passed twice, as both
      // root and miniControllerContainer.
      val rootLayout = rootView as ConstraintLayout
      missingId = R.id.container_current
      ViewBindings.findChildViewById<RelativeLayout>(rootView, missingId) ?: return@bind
      missingId = R.id.icon_view
      ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
      missingId = R.id.player_progress_bar
      val progressBar =
        ViewBindings.findChildViewById<ProgressBar>(rootView, missingId) ?: return@bind
      missingId = R.id.subtitle_view
      ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
      missingId = R.id.title_view
      ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
      missingId = R.id.skipForwardInMiniPlayer
      val skipForwardButton =
        ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind
      val skipForwardButtonBinding = ButtonBinding(skipForwardButton, skipForwardButton)
      missingId = R.id.top_skip_button_container
      val topSkipButtonContainer =
        ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@bind

      binding = CastMiniControllerBinding(
        rootLayout,
        skipBackButtonBinding,
        castBackground,
        routeNameTv,
        castShadow,
        rootLayout,
        progressBar,
        skipForwardButtonBinding,
        topSkipButtonContainer
      )

      // create and register all the UIControllers. This will ensure that all the views are properly updated.
      val segmentController = SegmentController(
        binding.skipBackButton.button, binding.topSkipButtonContainer, binding.skipForwardButton.button
      )

      val routeNameController =
        RouteNameController(requireContext(), binding.routeNameTv)

      val progressBarController =
        ProgressBarController(binding.progressBar)

      val visibilityController =
        VisibilityController(binding.root)

      // If uiMediaController is null, no controller is bound and none of the views receive
      // updates.
      val controller = uiMediaController
      controller?.apply {
        bindViewToUIController(binding.routeNameTv, routeNameController)
        bindViewToUIController(binding.skipBackButton.button, segmentController)
        bindViewToUIController(binding.progressBar, progressBarController)
        bindViewToUIController(binding.root, visibilityController)
      }

      // Returns out of onCreateView from inside the inline run block; this is reached only when
      // all lookups succeed, otherwise control falls through to the throw.
      return view
    }
    throw NullPointerException(
      "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.spot_playback_progress)
    binding.progressBar.progressDrawable = progressDrawable
    // The skip container stays hidden until SegmentController finds a segment at the current
    // position.
    binding.topSkipButtonContainer.gone()

    val pinkColor = ContextCompat.getColor(requireContext(), R.color.spot_red)
    val shadowColor = ContextCompat.getColor(requireContext(), R.color.spot_button_shadow)

    val shapeDrawable = ShapeDrawable()
    shapeDrawable.setTint(pinkColor)

    // The shadow radius is the container's top margin minus 4dp, e.g. a 40px margin at density 2
    // gives 40 - 8 = 32px, with no offset; a non-margin layout param counts as 0.
    shapeDrawable.paint.setShadowLayer(
      ((binding.topSkipButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        ?: 0).toFloat() - TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4F, resources.displayMetrics
      ), 0F, 0F, shadowColor
    )

    val radius = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      12F,
      resources.displayMetrics
    )
    // Pairs of x/y radii for top-left, top-right, bottom-right and bottom-left, so only the top
    // corners are rounded by 12dp.
    val radii = floatArrayOf(
      radius,
      radius,
      radius,
      radius,
      0F,
      0F,
      0F,
      0F
    )
    shapeDrawable.shape = RoundRectShape(radii, null, null)
    val shapeBackgroundLayer = LayerDrawable(arrayOf(shapeDrawable))

    // Insets the pink shape by the skip container's left, top and right margins, with no bottom
    // inset, so the background's top edge starts at that margin instead of the controller's top.
    shapeBackgroundLayer.setLayerInset(
      0,
      (binding.topSkipButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
        ?: 0,
      (binding.topSkipButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        ?: 0,
      (binding.topSkipButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
        ?: 0,
      0
    )

    binding.miniControllerContainer.background = shapeBackgroundLayer
  }

  @Instrumented
  inner class SegmentController(
    val skipBackButton: Button,
    val topSkipButtonContainer: FrameLayout,
    val skipForwardButton: Button
  ) : UIController(), RemoteMediaClient.ProgressListener {
    /**
     * segments is null until parsed, or when parsing failed; currentSegment is the segment holding
     * the last checked position; lastProgramId is the program the segments belong to.
     */
    private var segments: List<StreamSegment>? = null
    private var currentSegment: StreamSegment? = null
    private var lastProgramId: String? = null
    /**
     * Wide layouts show the label on the back button; other layouts show it on the forward button
     * inside the top container.
     */
    private val isWideLayout = resources.getBoolean(R.bool.is_wide_layout)

    override fun onSessionConnected(castSession: CastSession) {
      super.onSessionConnected(castSession)

      // The 1000 ms interval is what drives onProgressUpdated, and so how often skip buttons are
      // refreshed.
      getRemoteMediaClient()?.addProgressListener(this, 1000)

      skipBackButton.setOnClickListener { skipSegment() }
      skipForwardButton.setOnClickListener { skipSegment() }
    }

    override fun onSessionEnded() {
      getRemoteMediaClient()?.removeProgressListener(this)

      super.onSessionEnded()
    }

    override fun onMediaStatusUpdated() {
      getRemoteMediaClient()?.also { mediaClient ->
        val programId = getCurrentProgramId(getRemoteMediaClient())

        @Suppress("SENSELESS_COMPARISON") // objectMapper.readValue could return null
        if (programId != null && programId != lastProgramId) {
          lastProgramId = programId
          segments = null
          currentSegment = null

          try {
            segments = objectMapper.readValue(
              mediaClient.mediaInfo?.customData?.toString(),
              CastingCustomData::class.java
            )?.segments
          } catch (exception: Exception) {
            AppLogger.error(exception, "Casting onMediaStatusUpdated: customData could not be parsed.")
          }
        }
      }

      super.onMediaStatusUpdated()
    }

    public override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
      // Uses the client's approximate position instead of progressMs; a missing client counts as
      // position 0.
      val playbackPositionSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(
        getRemoteMediaClient()?.approximateStreamPosition ?: 0L
      )

      // nothing to do while the position is still inside of the current segment
      if (currentSegment == null || playbackPositionSeconds >= currentSegment!!.end || playbackPositionSeconds < currentSegment!!.begin) {
        // Takes the first segment whose [begin, end) range contains the position; overlapping
        // segments resolve by list order.
        segments?.find { it.begin <= playbackPositionSeconds && it.end > playbackPositionSeconds }
          ?.let { segment ->
            currentSegment = segment

            // The label resource comes from segmentLabelRes with its flag set to true, falling
            // back to 0 when it returns null.
            val stringId = segmentLabelRes(segment, true) ?: 0
            val label = getString(stringId)

            if (isWideLayout) {
              skipBackButton.text = label
              skipBackButton.visible()
              topSkipButtonContainer.gone()
            } else {
              skipForwardButton.text = label

              topSkipButtonContainer.visible()
              skipBackButton.gone()
            }
          } ?: run {
          // No segment matches, or none are loaded, so both skip views are hidden and the next
          // update searches again.
          currentSegment = null
          skipBackButton.gone()
          topSkipButtonContainer.gone()
        }
      }
    }

    /**
     * Seeks only when the loaded segments still belong to the playing program and a segment is
     * current; an end of 70 seconds becomes a seek to 70000 ms.
     */
    fun skipSegment() {
      val skipToSecond = currentSegment?.end
      if (lastProgramId != null && getCurrentProgramId(getRemoteMediaClient()) == lastProgramId && skipToSecond != null) {
        getRemoteMediaClient()
          ?.seek(
            MediaSeekOptions.Builder().setPosition(TimeUnit.SECONDS.toMillis(skipToSecond.toLong()))
              .setResumeState(0).build()
          )
        // Cleared so the next progress update searches afresh; the new position equals the old
        // end, which the half-open range excludes.
        currentSegment = null
      }
    }
  }

  /**
   * Shows the bar only when isLiveStream is false; a null client gives null, not false, so the bar
   * is hidden.
   */
  private inner class ProgressBarController(private val progressBar: ProgressBar) : UIController() {

    override fun onMediaStatusUpdated() {
      val isDisplayed = remoteMediaClient?.isLiveStream == false

      progressBar.setVisibleOrGone(isDisplayed)

      super.onMediaStatusUpdated()
    }
  }

  private inner class RouteNameController(
    private val context: Context,
    private val routeNameView: TextView
  ) : UIController() {

    /**
     * Once a non-blank route name has been shown it is never replaced, even if the selected route
     * changes later.
     */
    private var lastRouteName: String? = null

    override fun onMediaStatusUpdated() {
      if (lastRouteName.isNullOrEmpty()) {
        // A blank route name becomes null, which leaves the view unchanged so a later status
        // update can try again.
        val lastRoute = MediaRouter.getInstance(context).selectedRoute.name.ifBlank { null }

        if (lastRoute != null) {
          lastRouteName = lastRoute

          routeNameView.text =
            routeNameView.context.getString(R.string.player_route_name, lastRoute)
          routeNameView.visible()
        }
      }
    }
  }

  inner class VisibilityController(private val rootView: ConstraintLayout) :
    UIController() {

    /**
     * A null client changes nothing, so the root keeps its last visibility; otherwise it is shown
     * only with a media session and while not hidden by the fragment flag.
     */
    private fun updateVisibility() {
      remoteMediaClient?.also {
        if (it.hasMediaSession() && !isMiniControllerHidden) {
          rootView.visible()
        } else {
          rootView.gone()
        }
      }
    }

    override fun onMediaStatusUpdated() {
      updateVisibility()
    }

    override fun onSessionConnected(castSession: CastSession) {
      super.onSessionConnected(castSession)

      updateVisibility()
    }

    /**
     * Updates before calling super, while the remote media client may still be available to report
     * the ended session.
     */
    override fun onSessionEnded() {
      updateVisibility()

      super.onSessionEnded()
    }
  }
}
