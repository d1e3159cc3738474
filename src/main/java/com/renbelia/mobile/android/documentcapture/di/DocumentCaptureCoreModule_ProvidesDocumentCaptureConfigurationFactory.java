/*
 * Exposes the DocumentCaptureConfiguration that DocumentCaptureCoreModule provides, through a held
 * module reference. Both get() and the static helper ask the module each time and keep nothing
 * between calls.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Preconditions;

public final class DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory implements Factory<DocumentCaptureConfiguration> {
  /**
   * Set once in the constructor; every get() asks this same module for the configuration.
   */
  public final DocumentCaptureCoreModule module;

  public DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory(
      DocumentCaptureCoreModule module) {
    this.module = module;
  }

  @Override
  public DocumentCaptureConfiguration get() {
    return providesDocumentCaptureConfiguration(module);
  }

  public static DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory create(
      DocumentCaptureCoreModule module) {
    return new DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory(module);
  }

  public static DocumentCaptureConfiguration providesDocumentCaptureConfiguration(
      DocumentCaptureCoreModule instance) {
    // A null result here makes the following check throw NullPointerException, so get() never
    // returns null.
    DocumentCaptureConfiguration configuration = instance.providesDocumentCaptureConfiguration();
    // The value passes through Preconditions.checkNotNullFromProvides, but the reference returned is the one the module produced.
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
