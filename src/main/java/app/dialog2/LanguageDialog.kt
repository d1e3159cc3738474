/*
 * Shows a dialog with seven language radio buttons. Each button stores its language request
 * parameter as its view tag. A click saves that value through LanguagePreferences and closes the
 * dialog. On attach, the host context is cast to LanguageSelectionListener and exposed read-only
 * as listener, but nothing in this class calls it.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.IdRes
import app.mapping.metadata.LanguagePreferences
import languagesetup.LanguageSelectionListener
import logging.AppLogger
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.mobile.presentation.base.ArteDialogFragment

class LanguageDialog : ArteDialogFragment(), View.OnClickListener {
    var listener: LanguageSelectionListener? = null
        private set

    override fun getTheme() = R.style.ArteDialog

    /**
     * The host context must implement LanguageSelectionListener; otherwise only an error is logged
     * and listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as LanguageSelectionListener
        } catch (e: ClassCastException) {
            AppLogger.instance.error("onAttach: activity does not implement OnLanguageSelectedListener")
        }

    }

    override fun onClick(v: View) {
        // A view without a String tag is ignored, and the dialog stays open.
        val tag = v.tag as? String
        tag?.let {
            LanguagePreferences.setLanguage(it)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The title feature must be requested before the content view is added; if there is no
        // dialog or window, the call is skipped.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val v = inflater.inflate(R.layout.dialog_language, container, false)
        val message = v.findViewById<TextView>(R.id.messageTextView)
        // This fixes the message height at three lines, however long the text is.
        message.setLines(3)

        bindLanguageButton(v, R.id.germanRadioButton, Lang.GERMAN.requestParam)
        bindLanguageButton(v, R.id.frenchRadioButton, Lang.FRENCH.requestParam)
        bindLanguageButton(v, R.id.englishRadioButton, Lang.ENGLISH.requestParam)
        bindLanguageButton(v, R.id.spanishRadioButton, Lang.SPANISH.requestParam)
        bindLanguageButton(v, R.id.italianRadioButton, Lang.ITALIAN.requestParam)
        bindLanguageButton(v, R.id.polishRadioButton, Lang.POLISH.requestParam)
        bindLanguageButton(v, R.id.romanianRadioButton, Lang.ROMANIAN.requestParam)
        // Back presses and outside taps no longer dismiss the dialog, so choosing a language is
        // the only way to close it.
        isCancelable = false

        return v
    }

    /**
     * viewId must exist in the inflated layout; otherwise findViewById returns null and the
     * setOnClickListener call throws. The tag set here is what onClick later reads back.
     */
    fun bindLanguageButton(v: View, @IdRes viewId: Int, lang: String) {
        val button = v.findViewById<RadioButton>(viewId)
        button.setOnClickListener(this)
        button.tag = lang
    }
}
