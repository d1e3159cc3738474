package app.cast;

import androidx.mediarouter.app.m_2;

/**
 * Provides customized chooser and controller dialog fragments.
 *
 */
public final class MediaRouteDialogFactory extends m_2 {
    /**
     * Each call returns a new custom dialog in place of the default one.
     */
    @Override
    public androidx.mediarouter.app.d_2 a() {
        return new CastChooserDialog();
    }

    @Override
    public androidx.mediarouter.app.l_2 b() {
        return new CastControllerDialog();
    }
}
