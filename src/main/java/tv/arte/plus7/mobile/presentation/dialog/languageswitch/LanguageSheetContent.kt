/*
 * Fills the language bottom sheet with a heading and a divider, then one LanguageItem row per
 * language. The rows are either split into a recommended section and a remaining section, or, when
 * no recommendation list is given, shown as one flat list in enabledLanguages order. Only
 * languages in enabledLanguages are shown, so a recommended language that is not enabled is
 * dropped.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues

// Recommended languages that are available come first, the remaining available languages after them
@Composable
internal fun LanguageSheetContent(
    languages: List<RequestParamValues.Lang>?,
    enabledLanguages: ArrayList<RequestParamValues.Lang>,
    currentLanguage: RequestParamValues.Lang,
    onLanguageClick: (RequestParamValues.Lang) -> Unit
) {
    Spacer(Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.dialog_select_language),
        style = Typography.textStyle06,
    )

    Spacer(Modifier.height(16.dp))

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 10.dp),
        thickness = 1.dp,
        color = Colors.palette03.copy(alpha = 0.12f)
    )

    // This set is used for membership tests; toSet keeps the list's first-seen order and drops
    // duplicates.
    val newLangSet = enabledLanguages.toSet()

    if (languages != null && languages.isNotEmpty()) {
        // Example: enabled [FR, DE, EN] and languages [EN, IT, EN] give recommended [EN], because
        // IT is not enabled and distinct removes the second EN, and they leave all languages as
        // [FR, DE].
        val recommendedLanguages = languages.distinct().filter { it in newLangSet }
        val allLanguages = (newLangSet - recommendedLanguages.toSet()).toList()

        if (recommendedLanguages.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))

            SectionHeader(R.string.recommendation_language_section)
            recommendedLanguages.forEach { language ->
                LanguageItem(language, currentLanguage, onLanguageClick)
            }
        }

        // When every enabled language is recommended, this section and its header are left out.
        if (allLanguages.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))

            SectionHeader(R.string.all_language_section)
            allLanguages.forEach { language ->
                LanguageItem(language, currentLanguage, onLanguageClick)
            }
        }
    } else {
        // With null or empty recommendations there are no section headers, and any duplicates in
        // enabledLanguages show up as repeated rows.
        enabledLanguages.forEach { language ->
            LanguageItem(language, currentLanguage, onLanguageClick)
        }
    }
}
