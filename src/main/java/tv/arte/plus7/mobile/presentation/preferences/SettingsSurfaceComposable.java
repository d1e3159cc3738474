package tv.arte.plus7.mobile.presentation.preferences;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Outer composable: a surface whose content is the settings list for the same fragment.
 */
public final class SettingsSurfaceComposable implements kotlin.jvm.functions.Function2
{
    public SettingsSurfaceComposable(SettingsFragment2 fragment)
    {
        this.state = fragment;
    }

    public final SettingsFragment2 state;

    @Override
    public Object invoke(Object composer, Object changed1)
    {
        if ((((Number) changed1).intValue() & 0x3) == 2 && ((Composer) composer).getSkipping())
        {
            ((Composer) composer).skipToGroupEnd();
        }
        else
        {
            // A new PreferenceListComposable is built on each run of this body, always holding the
            // same fragment.
            SurfaceKt.a(androidx.compose.foundation.layout.U_2.c, null, 0L, 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.a_2.c(-1427069320, new PreferenceListComposable(state), (Composer) composer), (Composer) composer, 12582918, 126);
        }

        return Unit.INSTANCE;
    }
}
