/*
 * Turns CoroutineScopeModule.providesFeatureSessionScope() into a Dagger provider. get() calls the
 * module each time and adds nothing of its own, so whether callers share one scope is decided
 * entirely by the module.
 */
package com.renbelia.mobile.android.yotidocs.common.di;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CoroutineScopeModule_ProvidesFeatureSessionScopeFactory implements Provider {
    /**
     * The module is fixed at construction; every scope this factory returns comes from this single
     * module object.
     */
    public final CoroutineScopeModule module;

    public CoroutineScopeModule_ProvidesFeatureSessionScopeFactory(CoroutineScopeModule coroutineScopeModule) {
        this.module = coroutineScopeModule;
    }

    public static CoroutineScopeModule_ProvidesFeatureSessionScopeFactory create(CoroutineScopeModule coroutineScopeModule) {
        return new CoroutineScopeModule_ProvidesFeatureSessionScopeFactory(coroutineScopeModule);
    }

    public static CoroutineScope providesFeatureSessionScope(CoroutineScopeModule coroutineScopeModule) {
        CoroutineScope providesFeatureSessionScope = coroutineScopeModule.providesFeatureSessionScope();
        // Throws NullPointerException when the module yields null, so a missing scope fails here
        // rather than later, when coroutines are launched on it.
        Preconditions.checkNotNull(providesFeatureSessionScope);
        return providesFeatureSessionScope;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        return providesFeatureSessionScope(this.module);
    }
}
