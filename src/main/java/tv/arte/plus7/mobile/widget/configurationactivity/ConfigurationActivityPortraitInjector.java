package tv.arte.plus7.mobile.widget.configurationactivity;

/**
 * Injects the medium widget's configuration activity. The activity-level component implements it.
 */
public interface ConfigurationActivityPortraitInjector {

    void inject(MediumWidgetConfigurationActivity activity);
}
