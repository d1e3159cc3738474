/*
 * Base fragment that, on attach, takes the scoped event bus and analytics from the application's
 * dependency component. It keeps a static count of live fragments for debug logging, subscribes to
 * the bus only while resumed, and builds a navigator that depends on the host activity's region
 * setting. onAttach must run before trackScreen, onResume or onPause, because scopedBus is only
 * assigned there.
 */
package tv.arte.plus7.mobile.presentation.base;

import util.Checks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import tracking.ScreenTracker;

import java.util.Objects;

import di.FragmentComponent;
import di.ComponentProvider;

import logging.Logger;

import tv.arte.plus7.analytics.Analytics;
import tv.arte.plus7.mobile.presentation.navigation.EuropeNavigator;
import app.navigation.ActivityNavigator;
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator;
import tv.arte.plus7.mobile.reminders.ReminderAlarmManager;
import tv.arte.plus7.service.api.bus.ScopedBus;

@Deprecated
public abstract class ArteFragment extends Fragment implements ScreenTracker {

    /**
     * Shared by all instances: onCreate increments it and onDestroy decrements it, so two creates
     * followed by one destroy log 1.
     */
    public static int fragmentCount;

    /**
     * Null until onAttach assigns it.
     */
    public ScopedBus scopedBus;
    public Analytics analytics;


    /**
     * Gives subclasses a non-null arguments bundle so they can put values without a null check; a
     * bundle that is already set is left in place.
     */
    public ArteFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    @Override
    public void trackScreen(String title) {
        // The title is posted as an event on the scoped bus.
        scopedBus.post(title);
    }

    /**
     * @return A {@link EuropeNavigator} or a {@link StandardNavigator},
     * depending on the activity's settings.
     */
    public ActivityNavigator getNavigator() {
        // Throws ClassCastException if the host is not an ArteActivity; a null activity passes the
        // cast and is then rejected by the check below.
        ArteActivity arteActivity = (ArteActivity) getActivity();
        Checks.checkNotNull(arteActivity, "arteActivity");
        // A new navigator is built on every call.
        return arteActivity.getAppSettings().getRegionSettings().isEurope()
                ? new EuropeNavigator(arteActivity)
                : new StandardNavigator(arteActivity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application must implement ComponentProvider and return a FragmentComponent,
        // otherwise these casts throw.
        FragmentComponent appComponent =
                (FragmentComponent) ((ComponentProvider) getActivity().getApplication()).getComponent();
        // If the component returns null, attaching fails here with a NullPointerException carrying
        // this message.
        scopedBus = Objects.requireNonNull(appComponent.dependencies.exposeScopedBus(),
                "Cannot return null from a non-@Nullable component method");
        analytics = Objects.requireNonNull(appComponent.dependencies.exposeAnalytics(),
                "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appComponent.dependencies.exposeServerTimeProvider(),
                "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appComponent.dependencies.exposeVideoBlocker(),
                "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appComponent.dependencies.exposePreferenceFactory(),
                "Cannot return null from a non-@Nullable component method");

        ReminderAlarmManager reminderAlarmManager = appComponent.reminderAlarmManagerProvider.get();
        Objects.requireNonNull(appComponent.dependencies.exposeDatabaseCleaner(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.instance.debug("fragments = %s", ++fragmentCount);
    }

    @Override
    public void onDestroy() {
        Logger.instance.debug("fragments = %s", --fragmentCount);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the registration made in onResume, so bus events reach this fragment only
        // between onResume and onPause.
        scopedBus.unregister(this);
        scopedBus.unregisterAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        scopedBus.register(this);
        scopedBus.registerAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass takes part in the options menu.
        setHasOptionsMenu(true);
    }
}
