/*
 * Supplies a NewRelicHelper by reading a Context and a PreferenceFactory from two injected a_2
 * sources and passing them to the stored ArteModule's provideNewRelicHelper. get() routes through
 * the static provideNewRelicHelper, which hands the module's result to f0_2.f before returning it.
 * create() only forwards its arguments to the constructor.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import androidx.compose.animation.f0_2;

import ef.a_2;

import monitoring.NewRelicHelper;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;

public final class ArteModule_ProvideNewRelicHelperFactory implements a_2 {
    private final ArteModule module;
    private final a_2<Context> appContextProvider;
    private final a_2<PreferenceFactory> preferenceFactoryProvider;

    @Override
    public NewRelicHelper get() {
        // The Context source is read before the PreferenceFactory source because Java evaluates
        // arguments left to right, and neither value is cached between calls.
        return provideNewRelicHelper(module, appContextProvider.get(), preferenceFactoryProvider.get());
    }

    public ArteModule_ProvideNewRelicHelperFactory(ArteModule arteModule, a_2<Context> appContextProvider, a_2<PreferenceFactory> preferenceFactoryProvider) {
        this.module = arteModule;
        this.appContextProvider = appContextProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    public static ArteModule_ProvideNewRelicHelperFactory create(ArteModule arteModule, a_2<Context> appContextProvider, a_2<PreferenceFactory> preferenceFactoryProvider) {
        return new ArteModule_ProvideNewRelicHelperFactory(arteModule, appContextProvider, preferenceFactoryProvider);
    }

    public static NewRelicHelper provideNewRelicHelper(ArteModule arteModule, Context context, PreferenceFactory preferenceFactory) {
        NewRelicHelper provideNewRelicHelper = arteModule.provideNewRelicHelper(context, preferenceFactory);
        f0_2.f(provideNewRelicHelper);
        return provideNewRelicHelper;
    }
}
