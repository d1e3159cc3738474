package languagetv

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import languagesetup.LanguageSelectionListener
import tv.arte.plus7.core.model.presentation.RequestParamValues

/**
 * The language pick of the TV app's first start: one action per app language; the picked one
 * goes to the host activity, a [LanguageSelectionListener].
 */
class LanguageSelectionFragment : GuidedStepSupportFragment() {

    private val languages = RequestParamValues.Lang.entries.filter { it != RequestParamValues.Lang.UNKNOWN }

    /** The leanback guided-step look; the host activity's theme carries none. */
    override fun onProvideTheme(): Int = tv.arte.plus7.R.style.Theme_Leanback_GuidedStep

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance("", "", "", null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        languages.forEachIndexed { index, language ->
            actions.add(
                GuidedAction.Builder(requireContext())
                    .id(index.toLong())
                    .title(language.locale.getDisplayLanguage(language.locale))
                    .build()
            )
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val language = languages[action.id.toInt()]
        (activity as? LanguageSelectionListener)?.onLanguageSelected(language.requestParam)
        finishGuidedStepSupportFragments()
    }
}
