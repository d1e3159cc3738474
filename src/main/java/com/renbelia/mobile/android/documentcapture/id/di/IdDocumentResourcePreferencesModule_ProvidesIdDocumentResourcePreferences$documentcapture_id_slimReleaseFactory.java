/*
 * Supplies Android SharedPreferences to a Dagger graph. get() resolves a Context and passes it to
 * the static providesIdDocumentResourcePreferences$documentcapture_id_slimRelease. That method
 * calls the same-named method on IdDocumentResourcePreferencesModule.INSTANCE and rejects a null
 * result. Because the module is reached through its static INSTANCE, this factory holds no module
 * reference and depends only on the Context provider.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentResourcePreferencesModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory implements Provider<SharedPreferences> {
  /**
   * Sole input; the Context is resolved each time get() runs, not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  public IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesIdDocumentResourcePreferences$documentcapture_id_slimRelease(contextProvider.get());
  }

  public static IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory create(
      Provider<Context> contextProvider) {
    return new IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory(contextProvider);
  }

  public static SharedPreferences providesIdDocumentResourcePreferences$documentcapture_id_slimRelease(
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null preferences.
    return Preconditions.checkNotNullFromProvides(IdDocumentResourcePreferencesModule.INSTANCE.providesIdDocumentResourcePreferences$documentcapture_id_slimRelease(context));
  }
}
