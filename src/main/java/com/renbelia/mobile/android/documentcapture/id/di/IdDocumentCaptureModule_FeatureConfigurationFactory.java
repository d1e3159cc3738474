/*
 * Supplies the DocumentCaptureConfiguration held by an IdDocumentCaptureModule to a Dagger object
 * graph. get() delegates to the static featureConfiguration, which asks the module for the value
 * and rejects null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureModule;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureModule_FeatureConfigurationFactory implements Provider<DocumentCaptureConfiguration> {
  public final IdDocumentCaptureModule module;

  public IdDocumentCaptureModule_FeatureConfigurationFactory(IdDocumentCaptureModule module) {
    this.module = module;
  }

  @Override
  public DocumentCaptureConfiguration get() {
    // Nothing is cached here, so each call asks the module again; whether callers share one
    // configuration depends on what the module's featureConfiguration returns.
    return featureConfiguration(module);
  }

  public static IdDocumentCaptureModule_FeatureConfigurationFactory create(
      IdDocumentCaptureModule module) {
    return new IdDocumentCaptureModule_FeatureConfigurationFactory(module);
  }

  public static DocumentCaptureConfiguration featureConfiguration(IdDocumentCaptureModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.featureConfiguration());
  }
}
