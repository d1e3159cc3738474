/*
 * When called, it hides the dialog by setting its MutableState to false, sets the static
 * SettingsFragment2.cacheDurationMillis, asks WidgetWorkScheduler to schedule the highlights
 * widget and shows a short toast.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2;
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler;

public final class RestartLaterAction implements Function0 {
    public final Context context;
    public final MutableState dialogVisible;

    public RestartLaterAction(Context context, MutableState dialogVisible) {
        this.context = context;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public Object invoke() {
        dialogVisible.setValue(false);
        // 15 * 60 * 1000 gives 900000 milliseconds, fifteen minutes; the field is static, so every
        // reader of it sees the new value.
        SettingsFragment2.cacheDurationMillis = 15 * 60 * 1000L;
        Context context = this.context;
        WidgetWorkScheduler.scheduleHighlightsWidget(context);
        Toast.makeText(context, "App restart not needed", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
