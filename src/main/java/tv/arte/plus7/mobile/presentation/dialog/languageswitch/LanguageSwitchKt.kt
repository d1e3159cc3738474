/*
 * Provides the Compose parts of the language sheet. LanguageList wraps LanguageSheetContent in a
 * padded bottom-sheet container, which lays out SectionHeader titles and one LanguageItem row per
 * language. Each row shows the localized language name, adds a check mark for the current
 * language, and reports its own language through the click callback.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bottomsheet.BottomSheetButtonRow
import bottomsheet.ComposeBottomSheetWrapper
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.util.ArteUtils

@Composable
internal fun LanguageItem(language: RequestParamValues.Lang, selectedLanguage: RequestParamValues.Lang, onLanguageSelected: (RequestParamValues.Lang) -> Unit) {
    // The click lambda is remembered per callback and language, so recompositions reuse it unless
    // either one changes.
    val onClick = remember(onLanguageSelected, language) { { onLanguageSelected(language) } }
    BottomSheetButtonRow(onClick, null) {
        val context = LocalContext.current
        // ArteUtils.getLanguageName runs once per language value and its result is kept across
        // recompositions.
        val languageName = remember(language) {
            ArteUtils.getLanguageName(
                context,
                language
            )
        }
        Text(
            text = languageName,
            modifier = Modifier.weight(1f),
            style = Typography.textStyle06
        )

        // Only the row matching selectedLanguage gets the icon, and the icon has no content
        // description.
        if (language == selectedLanguage) {
            Icon(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Colors.palette02
            )
        }
    }

}

@Composable
fun LanguageList(modifier: Modifier, enabledLanguages: ArrayList<RequestParamValues.Lang>, languages: List<RequestParamValues.Lang>?, currentLanguage: RequestParamValues.Lang, onLanguageClick: (RequestParamValues.Lang) -> Unit) {
    ComposeBottomSheetWrapper(Modifier.padding(horizontal = 16.dp)) {
        // The argument order differs from this function's own parameters: languages goes first
        // here and enabledLanguages second.
        LanguageSheetContent(languages, enabledLanguages, currentLanguage, onLanguageClick)
    }
}

@Composable
internal fun SectionHeader(@StringRes titleResId: Int) {
    Text(
        text = stringResource(titleResId),
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        style = Typography.textStyle07.copy(
            color = Colors.palette19,
            fontSize = 14.sp
        ),
    )
}
