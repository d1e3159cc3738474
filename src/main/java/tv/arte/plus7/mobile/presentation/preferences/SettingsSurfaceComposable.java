/*
 * Composable body that places the settings list inside a surface. It is skipped when the composer
 * reports nothing changed.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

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
        // Same skip rule as the list: low change bits of 2 with a skipping composer end the group
        // without drawing, e.g. a mask of 2 or 6.
        if ((((Number) changed1).intValue() & 0x3) == 2 && ((Composer) composer).getSkipping())
        {
            ((Composer) composer).skipToGroupEnd();
        }
        else
        {
            // The list composable is wrapped with a fixed key and tracking on, so the composer can
            // keep it across recompositions and restart it on its own.
            SettingsComposeCalls.surface(androidx.compose.ui.Modifier.Companion, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda((Composer) composer, -1427069320, true, new PreferenceListComposable(state)), (Composer) composer, 0);
        }

        return Unit.INSTANCE;
    }
}
