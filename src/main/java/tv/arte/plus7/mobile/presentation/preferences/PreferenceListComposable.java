/*
 * Composable body that lays out the settings list as a padded LazyColumn. Its item content comes
 * from a LazyColumnContent built for the fragment and remembered by the composer.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PreferenceListComposable implements kotlin.jvm.functions.Function2
{
    public PreferenceListComposable(SettingsFragment2 state)
    {
        this.state = state;
    }

    public final SettingsFragment2 state;

    @Override
    public Object invoke(Object composer, Object changed1)
    {
        // The body is skipped when the low two bits of the change mask equal 2 and the composer
        // can skip; e.g. a mask of 6 gives 6 & 3 = 2.
        if ((((Number) changed1).intValue() & 0x3) == 2 && ((Composer) composer).getSkipping())
        {
            ((Composer) composer).skipToGroupEnd();
        }
        else
        {
            final androidx.compose.ui.Modifier modifier = SettingsComposeCalls.listPadding(androidx.compose.ui.Modifier.Companion);
            ((Composer) composer).startReplaceGroup(-1971250177);
            SettingsFragment2 fragment = state;
            boolean changed = ((Composer) composer).changed(fragment);
            Object content = ((Composer) composer).rememberedValue();
            // The list content is remembered until the fragment instance changes
            if (changed || content == Composer.Companion.getEmpty())
            {
                // On first composition rememberedValue is the Empty sentinel, so content is always
                // built once before being cached.
                content = new LazyColumnContent(fragment);
                ((Composer) composer).updateRememberedValue(content);
            }
            kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) content;
            ((Composer) composer).endReplaceGroup();
            // Only the padded modifier and the remembered content are supplied here; the other
            // parameters are left to LazyColumn.
            LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, null, listContent, (Composer) composer, 6, 510);
        }

        return Unit.INSTANCE;
    }
}
