/*
 * Supplies the DebugCodesProvider binding for the production release, with no dependencies and one
 * shared factory instance kept in InstanceHolder.
 */
package com.renbelia.mobile.android.remote.di;

import debug.DebugCodesProvider;

public final class RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory implements dagger.internal.Factory<DebugCodesProvider> {
    @Override
    public DebugCodesProvider get() {
        // No null check runs on this path, so get() hands any caller a null provider that it must
        // handle.
        return providesDebugCodesProvider$remote_productionRelease();
    }

    public static RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    // The production release binds no debug codes provider.
    public static DebugCodesProvider providesDebugCodesProvider$remote_productionRelease() {
        return null;
    }

    /**
     * Java initializes this holder only when INSTANCE is first read from create().
     */
    public abstract static class InstanceHolder {
        public static final RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory INSTANCE = new RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory();
    }
}
