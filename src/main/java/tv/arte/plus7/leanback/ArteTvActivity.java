package tv.arte.plus7.leanback;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.TvComponent;
import injection.TvInjector;
import tv.arte.plus7.core.preferences.PreferenceFactory;

/**
 * Base of the TV app's activities: reaches the app's component and its preferences through the
 * Application, which must be the TV app's (a TvInjector and an AppContext), or the casts throw.
 */
public abstract class ArteTvActivity extends FragmentActivity {

    /** The TV app's component. */
    public TvComponent getComponent() {
        return ((TvInjector) getApplicationContext()).component();
    }

    public TvComponent component() {
        return getComponent();
    }

    public TvComponent getPlus7Component() {
        return getComponent();
    }

    /** The component this activity's fragments are injected from: the app's. */
    public TvComponent getActivityComponent() {
        return getComponent();
    }

    public TvComponent getInjectionComponent() {
        return getComponent();
    }

    /** The TV screens' view models are built from the app's component. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return getComponent().getViewModelFactoryProvider().get();
    }

    /** Shows {@code dialog}, a full-screen error, over this activity's screens. */
    public void showErrorDialog(androidx.fragment.app.Fragment dialog) {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, dialog, "ERROR_DIALOG_TAG")
                .commit();
    }

    /** The app's preferences, as injected into the Application. */
    public PreferenceFactory preferenceFactory() {
        return ((AppContext) getApplicationContext()).preferenceFactory;
    }

    /** The TV app's activities show the TV layouts of shared views. */
    public boolean getTvMode() {
        return true;
    }
}
