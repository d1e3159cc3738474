/*
 * Media route dialog factory that returns a new CastChooserDialog or CastControllerDialog on each
 * call, in place of the router's default chooser and controller fragments.
 */
package app.cast;


/**
 * Provides customized chooser and controller dialog fragments.
 *
 */
public final class MediaRouteDialogFactory extends androidx.mediarouter.app.MediaRouteDialogFactory {
    @Override
    public androidx.mediarouter.app.MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new CastChooserDialog();
    }

    @Override
    public androidx.mediarouter.app.MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new CastControllerDialog();
    }
}
