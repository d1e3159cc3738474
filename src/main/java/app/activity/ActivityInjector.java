package app.activity;

import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivity;

/**
 * Injects the My-videos grid activity. The activity-level component implements it.
 */
public interface ActivityInjector {

    void inject(MyArteGridActivity activity);
}
