/*
 * Function0 with two branches. For kind 0 it returns the geo-blocking code of an EmacDataElement.
 * For any other kind it returns a new ConfigPreferences built from a PreferenceFactory's
 * artePreferences and buildConfig. argument must be the type its kind expects.
 */
package app.lambda;

import tv.arte.plus7.core.model.emac.EmacDataElement;
import tv.arte.plus7.core.preferences.ConfigPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class PreferenceSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    public PreferenceSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EmacDataElement.geoBlockingCode((EmacDataElement) argument);
            default:
                PreferenceFactory factory = (PreferenceFactory) argument;
                return new ConfigPreferences(factory.artePreferences, factory.buildConfig);
        }
    }
}
