/*
 * Glance widget receiver whose widget sits in a Kotlin lazy built from an ArteClubAdapter given
 * this receiver; b returns that value, computed at most once, cast to A_2.
 */
package tv.arte.plus7.mobile.widget;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.lambda.ArteClubAdapter;

public abstract class ArteGlanceWidgetReceiver<T extends BaseGlanceAppWidget> extends GlanceAppWidgetReceiver {

    public abstract T createWidget();

    /**
     * Lazily created widget instance.
     */
    public final kotlin.Lazy widgetLazy = kotlin.LazyKt.lazy(new ArteClubAdapter(this, 5));

    @Override
    public final androidx.glance.appwidget.A_2 b() {
        return (androidx.glance.appwidget.A_2)this.widgetLazy.getValue();
    }
}
