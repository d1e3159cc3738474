/*
 * Supplies the IDocumentCleanupInteractor that UploadModule provides, with get() forwarding the
 * held module to a static helper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentCleanupInteractor;

public final class UploadModule_ProvidesDocumentCleanupInteractorFactory implements Factory<IDocumentCleanupInteractor> {
  public final UploadModule module;

  public UploadModule_ProvidesDocumentCleanupInteractorFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public IDocumentCleanupInteractor get() {
    return providesDocumentCleanupInteractor(module);
  }

  public static UploadModule_ProvidesDocumentCleanupInteractorFactory create(UploadModule module) {
    return new UploadModule_ProvidesDocumentCleanupInteractorFactory(module);
  }

  public static IDocumentCleanupInteractor providesDocumentCleanupInteractor(UploadModule module) {
    // Each call reaches the module again; this factory keeps no interactor between calls.
    return module.providesDocumentCleanupInteractor();
  }
}
