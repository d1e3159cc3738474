package tv.arte.plus7.mobile.widget.configurationactivity;

/**
 * Injects the extra-large widget's configuration activity. The activity-level component implements it.
 */
public interface ConfigurationActivityPortraitEntryPoint {

    void inject(XLargeConfigurationActivity activity);
}
