/*
 * Supplies the analytics tracker as a factory object. get() and the static method both ask the
 * stored AnalyticsModule for the tracker, pass it to g0.p and return it, while create() only wraps
 * a module in a new factory.
 */
package tv.arte.plus7.injection.modules;

import b4.g0;

import cg.c_2;

import tv.arte.plus7.analytics.YouboraTracker;

public final class AnalyticsModule_ProvidesYouboraTracker$tv_arte_plus7_releaseFactory implements c_2<YouboraTracker> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvidesYouboraTracker$tv_arte_plus7_releaseFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    @Override
    public YouboraTracker get() {
        return providesYouboraTracker$tv_arte_plus7_release(this.module);
    }

    public static AnalyticsModule_ProvidesYouboraTracker$tv_arte_plus7_releaseFactory create(AnalyticsModule analyticsModule) {
        return new AnalyticsModule_ProvidesYouboraTracker$tv_arte_plus7_releaseFactory(analyticsModule);
    }

    /**
     * Asks the module on every call and keeps nothing here, so each get() returns whatever the
     * module yields at that moment.
     */
    public static YouboraTracker providesYouboraTracker$tv_arte_plus7_release(AnalyticsModule analyticsModule) {
        YouboraTracker providesYouboraTracker$tv_arte_plus7_release = analyticsModule.providesYouboraTracker$tv_arte_plus7_release();
        g0.p(providesYouboraTracker$tv_arte_plus7_release);
        return providesYouboraTracker$tv_arte_plus7_release;
    }
}
