package tv.arte.plus7.mobile.presentation.preferences;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Body of the settings list, built by SettingsSurfaceComposable for the same fragment. Its list
 * content is cached in the composer slot.
 */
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
        if ((((Number) changed1).intValue() & 0x3) == 2 && ((Composer) composer).u())
        {
            ((Composer) composer).z();
        }
        else
        {
            final androidx.compose.ui.Modifier modifier = PaddingKt.f(androidx.compose.ui.Modifier.Companion, 12);
            ((Composer) composer).N(-1971250177);
            SettingsFragment2 fragment = state;
            boolean changed = ((Composer) composer).l(fragment);
            Object content = ((Composer) composer).f();
            // The list content is remembered until the fragment instance changes
            if (changed || content == Composer.a_2.a)
            {
                content = new LazyColumnContent(fragment);
                ((Composer) composer).G(content);
            }
            // Holds the LazyColumnContent stored above, or the one stored on an earlier pass.
            kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) content;
            ((Composer) composer).F();
            LazyDslKt.a(modifier, null, null, false, null, null, null, false, listContent, (Composer) composer, 6, 254);
        }

        return Unit.INSTANCE;
    }
}
