/*
 * Builds CameraDebugPreferences on demand. Each get() pulls a DebugPreferencesFactory from the
 * wrapped provider and passes it to newInstance, which calls the constructor directly. create is a
 * static way to build this factory from the same provider.
 */
package com.renbelia.mobile.android.yotisdkcore.debug;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotidocs.common.debug.DebugPreferencesFactory;

public final class CameraDebugPreferences_Factory implements Provider<CameraDebugPreferences> {
  private final Provider<DebugPreferencesFactory> debugPreferencesFactoryProvider;

  public CameraDebugPreferences_Factory(
      Provider<DebugPreferencesFactory> debugPreferencesFactoryProvider) {
    this.debugPreferencesFactoryProvider = debugPreferencesFactoryProvider;
  }

  @Override
  public CameraDebugPreferences get() {
    // Nothing is cached here, so every call to get() constructs a new CameraDebugPreferences.
    return newInstance(debugPreferencesFactoryProvider.get());
  }

  public static CameraDebugPreferences_Factory create(
      Provider<DebugPreferencesFactory> debugPreferencesFactoryProvider) {
    return new CameraDebugPreferences_Factory(debugPreferencesFactoryProvider);
  }

  public static CameraDebugPreferences newInstance(DebugPreferencesFactory debugPreferencesFactory) {
    return new CameraDebugPreferences(debugPreferencesFactory);
  }
}
