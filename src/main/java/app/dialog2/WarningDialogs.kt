/*
 * Builds and shows AlertDialogs for plain messages, generic alerts and playback warnings.
 * showWarnings is the entry point for playback: a PlayerAPIError yields a single country dialog,
 * and otherwise the warnings of an AgeRestriction go to showNextWarning. showNextWarning shows the
 * first warning whose code is not yet in the caller-owned shownWarnings set. It hands the
 * remaining list and that set to ContinueAction, IgnoreAction and RecheckAction, which receive the
 * button and key events. showMessageDialog and showAlert only show a dialog when a running
 * activity can be found behind the context.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.ColorRes
import app.dialog.CountryClickListener
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import logging.AppLogger
import tv.arte.plus7.R
import tv.arte.plus7.core.model.player.PlayerConfigWarning
import tv.arte.plus7.core.ui.playback.AgeDialogType
import tv.arte.plus7.core.ui.playback.AgeDialogType.AgeDialogHidden
import tv.arte.plus7.core.ui.playback.AgeDialogType.AgeRestriction
import tv.arte.plus7.core.ui.playback.PlaybackStatus.PlayerAPIError

internal object WarningDialogs {

    fun showMessageDialog(context: Context, title: String, message: String, cancelable: Boolean) {
        // Theme 0 makes the builder use the alert dialog theme resolved from the context.
        val builder = AlertDialog.Builder(context, 0)
            .setTitle(title)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok, AlertClickListener(context, cancelable))

        // A blank message is left out, so the dialog shows only its title and OK button.
        if (message.isNotBlank()) {
            builder.setMessage(message)
        }

        // Unwraps the context chain to find the hosting activity, if any
        var baseContext: Context? = context
        var activity: Activity? = null
        // For example, a ContextThemeWrapper around an Activity is found on the second pass. An
        // application context ends the loop with activity still null, because its base is not a
        // ContextWrapper.
        while (baseContext is ContextWrapper) {
            if (baseContext is Activity) {
                activity = baseContext
                break
            }
            baseContext = baseContext.baseContext
        }
        // A missing or finishing activity stops the dialog from being shown.
        if (activity == null || activity.isFinishing) {
            AppLogger.instance.warn("Tried to create user dialog, but context is not an activity or the activity is finishing. Dialog will not be shown")
            return
        }
        val alertDialog = builder.create()
        alertDialog.show()
        // getButton returns the button only after show has built the dialog, so this has to follow
        // show.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(context, R.color.arte_dark_blue))
    }

    /**
     * Produces the positive-button label. For an AgeRestriction, any adult warning selects the
     * FSK18 text, while null or non-adult warnings select the recheck text, because null == true
     * is false. AgeDialogHidden has its own text, and every other type gets OK.
     */
    fun getWarningMessage(context: Context, dialogType: AgeDialogType) = when (dialogType) {
        AgeDialogHidden -> context.getString(R.string.age_dialog_hidden_warning)
        is AgeRestriction -> when {
            dialogType.warnings?.any { it.isAdult } == true -> context.getString(R.string.age_dialog_fsk18_warning)
            else -> context.getString(R.string.age_dialog_with_recheck_warning)
        }
        else -> context.getString(R.string.ok)
    }

    fun showWarningDialog(
        context: Context,
        title: String,
        message: String = "",
        positiveButtonText: String?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        cancelButtonText: String = "",
        @ColorRes negativeButtonColor: Int = R.color.arte_darkish_blue,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null,
        showIcon: Boolean = true,
        cancelable: Boolean = true,
        neutralButtonText: String = "",
        neutralListener: DialogInterface.OnClickListener? = null,
        @ColorRes positiveButtonColor: Int = R.color.arte_dark_blue,
        onKeyListener: DialogInterface.OnKeyListener? = null,
        gravity: Int? = null,
    ) {
        // Unlike showMessageDialog, this function does not check that an activity is available
        // before calling show.
        val alertDialogBuilder = AlertDialog.Builder(context, 0)
            .setTitle(title)
        alertDialogBuilder.setCancelable(cancelable)
        // With an empty cancelButtonText, AlertDialog hides the negative button, because a button
        // with empty text is not displayed; a null positiveButtonText hides that button the same
        // way.
        alertDialogBuilder.setNegativeButton(cancelButtonText, negativeListener)
        alertDialogBuilder.setPositiveButton(positiveButtonText, positiveButtonListener)
        alertDialogBuilder.setOnCancelListener(cancelListener)
        alertDialogBuilder.setOnKeyListener(onKeyListener)

        if (showIcon) {
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
        }
        
        if (cancelButtonText.isNotBlank()) {
            alertDialogBuilder.setNegativeButton(cancelButtonText, negativeListener)
        }
        
        if (neutralButtonText.isNotBlank()) {
            alertDialogBuilder.setNeutralButton(neutralButtonText, neutralListener)
        }

        if (!TextUtils.isEmpty(message)) {
            alertDialogBuilder.setMessage(message)
        }
        val dialog = alertDialogBuilder.create()

        dialog.show()
        // Window gravity is changed only when a value is given; null keeps the default placement.
        gravity?.let {
            dialog.window?.run {
                attributes = attributes.apply { this.gravity = it }
            }
        }
        // The negative button is styled even when hidden: its color comes from
        // negativeButtonColor, and its text size is the dimension taken as raw pixels.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
            setTextColor(ContextCompat.getColor(context, negativeButtonColor))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_dialog).toFloat(),
            )
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(context, positiveButtonColor))

        }
    }

    fun showAlert(context: Context, message: String, cancelable: Boolean) {
        val title = context.getString(R.string.alert_title)
        // A blank message is replaced by the default alert text.
        val msg = if (message.isBlank()) {
            context.getString(R.string.alert_message)
        } else {
            message
        }
        showMessageDialog(context, title, msg, cancelable)
    }

    fun showNextWarning(
        playbackAction: () -> Any?,
        profileAction: () -> Any?,
        context: Context,
        warnings: ArrayList<PlayerConfigWarning>,
        shownWarnings: LinkedHashSet<String>,
        dialogType: AgeDialogType,
    ) {
        // An empty list shows nothing and does not invoke playbackAction either.
        if (warnings.isNotEmpty()) {
            // For example, warnings with codes A and B and shownWarnings {A} leave [B], so B is
            // shown. If both codes are already in the set, playback starts at once.
            val openWarnings =
                warnings.filter { warning -> !shownWarnings.contains(warning.code) }.toMutableList()
            if (openWarnings.isEmpty()) {
                playbackAction.invoke()
            } else {
                val currentWarning = openWarnings.first()

                // The agree, ignore and key handlers all receive the same openWarnings list, and
                // ContinueAction and RecheckAction also get the shared shownWarnings set.
                val onAgree = ContinueAction(openWarnings, playbackAction, currentWarning, shownWarnings)
                val ignoreAction = IgnoreAction(
                    openWarnings,
                    profileAction,
                )
                showWarningDialog(
                    context = context,
                    title = currentWarning.title ?: "",
                    message = currentWarning.message ?: "",
                    positiveButtonText = getWarningMessage(context, dialogType),
                    positiveButtonListener = onAgree,
                    cancelButtonText = if (currentWarning.isAgeRestricted) {
                        // The ignore button appears only for age-restricted warnings; the empty
                        // text used otherwise hides it.
                        context.getString(R.string.age_dialog_ignore_button)
                    } else {
                        ""
                    },
                    negativeButtonColor = R.color.arte_yellowish_orange,
                    negativeListener = ignoreAction,
                    cancelable = false,
                    onKeyListener = RecheckAction(
                        playbackAction,
                        profileAction,
                        context,
                        openWarnings,
                        shownWarnings,
                        dialogType,
                    ),
                )
            }
        }
    }

    fun showWarnings(
        context: Context,
        dialogType: AgeDialogType,
        playerApiError: PlayerAPIError?,
        playbackAction: () -> Any?,
        profileAction: () -> Any?,
        shownWarnings: LinkedHashSet<String>,
    ) {
        when {
            // An API error takes precedence over any age warnings, and only this one dialog is
            // shown.
            playerApiError != null -> {
                // The error message and the extra country note are separated by a blank line.
                val message = playerApiError.message + "\n\n" +
                        context.getString(R.string.country_dialog_point1)
                showWarningDialog(
                    context = context,
                    title = playerApiError.title,
                    message = message,
                    positiveButtonText = getWarningMessage(context, dialogType),
                    positiveButtonListener = CountryClickListener(playbackAction, 1),
                    cancelButtonText = context.getString(R.string.age_dialog_ignore_button),
                    negativeButtonColor = R.color.arte_yellowish_orange,
                    negativeListener = ProceedAction(profileAction),
                    cancelable = false,
                )
            }
            else -> {
                val warnings = when (dialogType) {
                    is AgeRestriction -> {
                        // The warnings are copied into a new list. Null warnings, or any
                        // non-AgeRestriction type, give an empty list, in which case
                        // showNextWarning shows nothing.
                        ArrayList(dialogType.warnings ?: emptyList())
                    }
                    else -> ArrayList<PlayerConfigWarning>()
                }
                showNextWarning(
                    playbackAction,
                    profileAction,
                    context,
                    warnings,
                    shownWarnings,
                    dialogType,
                )
            }
        }
    }
}
