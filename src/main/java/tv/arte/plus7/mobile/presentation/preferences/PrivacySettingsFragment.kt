/*
 * Privacy settings screen with a toolbar that has an up button, three switches for tracking, batch
 * tracking and debugging data, and a revoke action that only works in debug builds. Each switch is
 * loaded from the privacy preferences before its listener is attached, and the listener then
 * writes every change the user makes. Each time the view is created, the current date is stored as
 * the last visit and a privacy reminder is scheduled. Confirming the revoke clears the onboarding
 * flag and restarts the app from its launcher entry.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import insets.applyInsets
import javax.inject.Inject
import tv.arte.plus7.mobile.reminders.PrivacyReminderScheduler
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.tempshared.NewRelicInitializer
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentSettingsPrivacyBinding

class PrivacySettingsFragment : PrivacyFragmentBase() {
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var newRelicHelper: NewRelicInitializer

    @Inject
    lateinit var privacyAlarmManager: PrivacyReminderScheduler

    var binding: FragmentSettingsPrivacyBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootBinding: FragmentSettingsPrivacyBinding = FragmentSettingsPrivacyBinding.inflate(
            inflater,
            container,
            false
        )
        val toolbar: Toolbar = rootBinding.appBar.toolbarBinding.toolbar
        toolbar.title = getString(R.string.preference_privacy_settings)
        // The safe cast skips the toolbar setup when the host is not an AppCompatActivity.
        val activity: AppCompatActivity? = (requireActivity() as? AppCompatActivity)
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = rootBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets(view)

        with(binding.content) {
            // isChecked is set before the listener is attached, so loading the stored value does
            // not write it back or start any side effects.
            trackingSwitch.apply {
                isChecked = preferenceFactory.privacyPreferences.trackingAllowed
                setOnCheckedChangeListener(TrackingSwitchListener(this@PrivacySettingsFragment))
            }
            batchSwitch.apply {
                isChecked = preferenceFactory.privacyPreferences.batchTrackingAllowed
                setOnCheckedChangeListener(BatchTrackingSwitchListener(this@PrivacySettingsFragment))
            }
            newRelicSwitch.apply {
                isChecked = preferenceFactory.privacyPreferences.isDebuggingAllowed
                setOnCheckedChangeListener(NewRelicSwitchListener(this@PrivacySettingsFragment))
            }
            actionText.setOnClickListener {
                // In other builds a click on the action text does nothing.
                if (preferenceFactory.buildPreferences.buildConfigValues.isDebug()) {
                    val arteAlertDialogBuilder =
                        ArteAlertDialogBuilder(context, style = R.style.AlertDialogTheme_Danger)
                    arteAlertDialogBuilder
                        .setTitle(getString(R.string.preference_termsTitle))
                        .setMessage(getString(R.string.revokeMessage))
                        .setPositiveButton(getString(R.string.revokeYesAction)) { _, _ ->
                            preferenceFactory.buildPreferences.preferences.putBoolean("on_boarding.ON_BOARDING", false)
                            handleNext()
                        }
                        .setNegativeButton(getString(R.string.revokeNoAction)) { _, _ -> }
                        .show(childFragmentManager)
                }
            }
        }
        // Runs on every view creation, not only the first.
        preferenceFactory.privacyPreferences.apply{
            setLastVisit(ArteDate.now())
        }
        privacyAlarmManager.schedulePrivacyReminder()
    }

    /**
     * Starts the app again from its launcher entry, clearing the task, so the terms are asked for
     * anew.
     */
    private fun handleNext() {
        val activity = requireActivity()
        // When there is no launch intent, the activity is only finished and nothing is restarted.
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
