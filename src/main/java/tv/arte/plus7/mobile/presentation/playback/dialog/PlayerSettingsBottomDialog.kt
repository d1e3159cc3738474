/*
 * Runs the player settings bottom dialog. It shows the stored video resolution and preview state,
 * binds the autoplay, next-up and language switches to preferences, and opens further dialogs from
 * the resolution and preview rows. It is the Listener of the quality and preview dialogs. A
 * previewed resolution is saved to preferences at once, shown in the title row and remembered, and
 * is reported to the host's ResolutionListener only when this dialog is dismissed. A preview-state
 * choice is written to preferences and the footer label is refreshed right away.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import app.settings.ClickHandler
import app.settings.SettingsSwitchBinder
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.DialogPlayerSettingsBinding
import app.binding.SettingsBinding
import tv.arte.plus7.mobile.presentation.playback.PlaybackClickListener

class PlayerSettingsBottomDialog :
    HiltDialogFragment<PlayerSettingsBottomDialog.ResolutionListener>(),
    QualitySettingsBottomDialog.Listener, VideoPreviewSettingsBottomDialog.Listener {

    private var binding by autoCleared<DialogPlayerSettingsBinding>()

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    // User resolution preference. Set to null if no selection was made.
    private var selectedResolution: VideoResolution? = null

    private var settingsListener: BasePlayerBottomDialog.OnDialogDismissedListener? = null

    override var dismissedListener: BasePlayerBottomDialog.OnDialogDismissedListener?
        get() =  settingsListener
        set(dismissedListener) {
            settingsListener = dismissedListener
        }

    /**
     * Set by attachListener; while it is null, onDismiss reports nothing.
     */
    private var listener: ResolutionListener? = null

    override fun onQualityPreviewed(resolution: VideoResolution) {
        setVideoResolution(resolution)
    }

    /**
     * Final quality selections are ignored here; only previews change the resolution, via
     * onQualityPreviewed.
     */
    override fun onQualitySelected(resolution: VideoResolution, isLive: Boolean) {
        // no op
    }

    override fun onStateSelected(state: VideoPreviewState) {
        // The state is stored as its raw int value under this key.
        preferenceFactory.tvPreferences.artePreferences.putInt("video.VIDEO_PREVIEW_STATE", state.value)
        binding.settings.sectionFooter.text = VideoPreviewState.label(state, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds by hand: the layout is inflated first, then the two required children are checked
        // in order.
        val root = inflater.inflate(R.layout.dialog_player_settings, container, false)
        // Holds the id that is reported missing. If qualityPreviewSection is absent, the message
        // names it; if it exists but previewSection does not, the id is switched to previewSection
        // below.
        var missingId = R.id.qualityPreviewSection
        val vQualityPreviewSection = ViewBindings.findChildViewById<View>(root, R.id.qualityPreviewSection)
        if (vQualityPreviewSection != null) {
            val settingsBinding = SettingsBinding.bind(vQualityPreviewSection)
            // previewSection is only checked for presence and is not passed to the binding
            // constructor.
            if (ViewBindings.findChildViewById<TextView>(root, R.id.previewSection) != null) {
                // The root view must be a LinearLayout, or this cast throws.
                binding = DialogPlayerSettingsBinding(root as LinearLayout, settingsBinding)
                return binding.root
            }
            missingId = R.id.previewSection
        }
        throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both labels are read from preferences, so the dialog opens with the values already
        // stored.
        binding.settings.sectionTitle.text =
            VideoResolution.label(preferenceFactory.tvPreferences.getResolution(), requireContext())
        binding.settings.sectionFooter.text =
            VideoPreviewState.label(preferenceFactory.tvPreferences.getPreviewState(), requireContext())
        SettingsSwitchBinder.bindAutoPlay(binding.settings, preferenceFactory)
        SettingsSwitchBinder.bindNextUpAutoPlay(binding.settings, preferenceFactory)
        SettingsSwitchBinder.bindLanguagePreference(binding.settings, preferenceFactory)
        binding.settings.subtitleText.setOnClickListener(
            ClickHandler(requireContext(), 0)
        )
        // Tapping the resolution row and tapping the footer open different handlers, and both get
        // this dialog as their target.
        binding.settings.sectionTitle.setOnClickListener(PlaybackClickListener(this, 1))
        binding.settings.sectionFooter.setOnClickListener(PreviewSettingsClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports a resolution only if one was previewed while the dialog was open, and does so
        // before the base class finishes dismissing.
        selectedResolution?.let { res ->
            listener?.onResolutionSelected(res)
        }
        super.onDismiss(dialog)
    }

    override fun attachListener(fragment: Fragment?) {
        // The host must implement ResolutionListener, or the cast throws for any non-null
        // fragment.
        listener = fragment as ResolutionListener?
    }

    /**
     * Keeps the in-memory choice, the stored preference and the title label in step; the label is
     * built from the same int value that is saved.
     */
    private fun setVideoResolution(resolution: VideoResolution) {
        selectedResolution = resolution
        preferenceFactory.tvPreferences.setResolution(resolution.value)
        binding.settings.sectionTitle.text =
            VideoResolution.label(resolution.value, requireContext())
    }

    interface ResolutionListener {
        fun onResolutionSelected(resolution: VideoResolution)
    }

    companion object
}
