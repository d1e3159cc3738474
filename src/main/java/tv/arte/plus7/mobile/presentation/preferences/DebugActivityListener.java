package tv.arte.plus7.mobile.presentation.preferences;

import androidx.activity.ComponentActivity;

public final class DebugActivityListener implements e.b_2
{
    @Override
    public void a(ComponentActivity context)
    {
        // Shares the activity's injected flag, so injection happens once even if a context becomes
        // available again.
        if (!activity.injected)
        {
            activity.injected = true;
            ((DebugActivityInjector) activity.k()).inject((DebugActivity) activity);
        }
    }

    public final HiltDebugActivity activity;

    public DebugActivityListener(HiltDebugActivity activity)
    {
        this.activity = activity;
    }
}
