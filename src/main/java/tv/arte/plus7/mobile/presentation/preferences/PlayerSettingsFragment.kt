/*
 * Shows the player settings screen and keeps each row's text in step with the stored playback
 * preferences. onCreateView inflates the binding and installs the toolbar. onViewCreated then
 * fills the rows from preferenceFactory and attaches click listeners that open the speed, quality
 * and preview dialogs on childFragmentManager. Those dialogs report back through the listener
 * callbacks this class implements. Each callback writes the new value to preferences and then
 * refreshes the matching row, so each callback needs the inflated view to still exist.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import app.settings.ClickHandler
import app.settings.SettingsSwitchBinder
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentSettingsPlayerBinding
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.VideoPreviewSettingsBottomDialog

class PlayerSettingsFragment : ViewerFragmentBase(), PlaybackSpeedDialog.OnSpeedSelectedListener,
    QualitySettingsBottomDialog.Listener,
    VideoPreviewSettingsBottomDialog.Listener {

    /**
     * Assigned in onCreateView before any other use. onViewCreated and every dialog callback read
     * it, so none of them may run before the view is inflated.
     */
    var binding by autoCleared<FragmentSettingsPlayerBinding>()

    /**
     * onViewCreated is the first reader, so injection must have happened before it runs; reading a
     * lateinit earlier throws.
     */
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsPlayerBinding.inflate(
            inflater, container, false)

        // The title is set before the toolbar is installed. The as? cast below yields null for a
        // host that is not an AppCompatActivity; the toolbar then keeps its title but does not
        // become the action bar and gets no up button.
        val toolbar: Toolbar = binding.video.toolbarContainer.toolbar.apply { setTitle(getString(R.string.settings_playback)) }
        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every row is filled from the stored value before any click listener is attached, so the
        // screen opens showing the saved choices.
        binding.settings.sectionTitle.text = VideoResolution.getString(preferenceFactory.tvPreferences.getResolution(), requireContext())
        SettingsSwitchBinder.bindAutoPlay(binding.settings, preferenceFactory)
        SettingsSwitchBinder.bindNextUpAutoPlay(binding.settings, preferenceFactory)

        binding.settings.sectionFooter.text =
            VideoPreviewState.getString(preferenceFactory.tvPreferences.getPreviewState(), requireContext())

        SettingsSwitchBinder.bindLanguagePreference(binding.settings, preferenceFactory)

        binding.settings.sectionLayout.visible()
        // With no speed stored the default is 1f. Each click on the row reads the same key and
        // default again, and onSpeedSelected writes it.
        val speed = preferenceFactory.tvPreferences.artePreferences.sharedPreferences
            .getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", 1f)
        binding.settings.titleText.setText(PlaybackSpeed.fromSpeed(speed).label)

        binding.settings.subtitleText.setOnClickListener(
            ClickHandler(requireContext(), 0)
        )

        // Open the playback speed selection
        binding.settings.sectionLayout.setOnClickListener {
            // Using childFragmentManager makes this fragment the dialog's parent, which routes
            // the result to onSpeedSelected.
            PlaybackSpeedDialog.show(
                childFragmentManager,
                preferenceFactory.tvPreferences.artePreferences.sharedPreferences
                    .getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", 1f)
            )
        }

        // Open the preferred max quality selection
        binding.settings.sectionTitle.setOnClickListener {
            // The dialog opens on the resolution currently stored; its answer comes back through
            // onQualityPreviewed.
            verifyQuality(childFragmentManager)
        }

        // Open the video preview selection
        binding.settings.sectionFooter.setOnClickListener {
            verifyVideoPreview(childFragmentManager)
        }
    }

    /**
     * apply() updates the in-memory preferences at once and saves to disk in the background, so
     * the next click on the speed row already reads the new value.
     */
    override fun onSpeedSelected(playSpeed: Float) {
        preferenceFactory.tvPreferences.artePreferences.sharedPreferences.edit().putFloat(
            "video.DEFAULT_PLAYBACK_PLAY_SPEED",
            playSpeed
        ).apply()
        binding.settings.titleText.setText(
            PlaybackSpeed.fromSpeed(playSpeed).label)
    }

    /**
     * The footer is rebuilt from the chosen state itself rather than read back from preferences.
     */
    override fun onStateSelected(state: VideoPreviewState) {
        preferenceFactory.tvPreferences.artePreferences.putInt("video.VIDEO_PREVIEW_STATE", state.value)
        binding.settings.sectionFooter.text =
            VideoPreviewState.getString(state, requireContext())
    }

    private fun verifyQuality(fragmentManager: FragmentManager) {
        QualitySettingsBottomDialog.show(fragmentManager, preferenceFactory.tvPreferences.getResolution(), false)
    }

    private fun verifyVideoPreview(fragmentManager: FragmentManager) {
        VideoPreviewSettingsBottomDialog.show(fragmentManager, preferenceFactory.tvPreferences.getPreviewState())
    }

    override fun onQualitySelected(
        videoResolution: VideoResolution,
        userInitiated: Boolean) {
    }

    /**
     * Previewing a quality in the dialog is enough to store it. The row text comes from the same
     * resolution value that was just saved.
     */
    override fun onQualityPreviewed(videoResolution: VideoResolution) {
        preferenceFactory.tvPreferences.setResolution(videoResolution.value)
        binding.settings.sectionTitle.text =
            VideoResolution.getString(videoResolution.value, requireContext())
    }
}
