package tv.arte.plus7.mobile.widget.configurationactivity;

/**
 * Injects the small widget's configuration activity. The activity-level component implements it.
 */
public interface ConfigurationActivityInjector {

    void inject(SmallWidgetConfigurationActivity activity);
}
