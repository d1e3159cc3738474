/*
 * Context-available callback that performs Hilt injection for the activity it was registered on,
 * using that activity's generated component.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class DebugActivityListener implements androidx.activity.contextaware.OnContextAvailableListener
{
    @Override
    public void onContextAvailable(Context context)
    {
        // The activity's shared injected flag limits injection to one run per instance, even if
        // the callback fires again.
        if (!activity.injected)
        {
            activity.injected = true;
            ((DebugActivityInjector) activity.generatedComponent()).inject((DebugActivity) activity);
        }
    }

    public final HiltDebugActivity activity;

    public DebugActivityListener(HiltDebugActivity activity)
    {
        this.activity = activity;
    }
}
