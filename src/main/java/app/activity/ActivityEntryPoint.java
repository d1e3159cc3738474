package app.activity;

import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivityPortrait;

/**
 * Injects the portrait My-videos grid activity. The activity-level component implements it.
 */
public interface ActivityEntryPoint {

    void inject(MyArteGridActivityPortrait activity);
}
