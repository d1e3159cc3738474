/*
 * Function0 with two branches. For kind 0 it returns an EmacProgram's geo-blocking code. For any
 * other kind it returns a new BuildPreferences built from a PreferenceFactory's artePreferences
 * and buildConfig. argument must be the type its kind expects.
 */
package app.lambda;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.BuildPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class ProgramPreferenceSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    public ProgramPreferenceSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EmacProgram.geoBlockingCode((EmacProgram) argument);
            default:
                PreferenceFactory factory = (PreferenceFactory) argument;
                return new BuildPreferences(factory.artePreferences, factory.buildConfig);
        }
    }
}
