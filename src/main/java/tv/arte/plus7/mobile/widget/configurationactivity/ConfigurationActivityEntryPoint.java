package tv.arte.plus7.mobile.widget.configurationactivity;

/**
 * Injects the large widget's configuration activity. The activity-level component implements it.
 */
public interface ConfigurationActivityEntryPoint {

    void inject(LargeWidgetConfigurationActivity activity);
}
