/*
 * Supplies the ReduceDocumentImageSizeInteractor<IDocumentEntity> that UploadModule provides.
 * get() passes the held module to the static helper, which calls the module, rejects a null result
 * and returns the interactor.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesReduceDocumentImageSizeInteractorFactory implements Factory<ReduceDocumentImageSizeInteractor<IDocumentEntity>> {
  /**
   * Assigned once. Since the interactor is not stored, each get() obtains it from the module
   * afresh.
   */
  public final UploadModule module;

  public UploadModule_ProvidesReduceDocumentImageSizeInteractorFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public ReduceDocumentImageSizeInteractor<IDocumentEntity> get() {
    return providesReduceDocumentImageSizeInteractor(module);
  }

  public static UploadModule_ProvidesReduceDocumentImageSizeInteractorFactory create(
      UploadModule module) {
    return new UploadModule_ProvidesReduceDocumentImageSizeInteractorFactory(module);
  }

  public static ReduceDocumentImageSizeInteractor<IDocumentEntity> providesReduceDocumentImageSizeInteractor(
      UploadModule instance) {
    // If this is null, the following check throws NullPointerException, so no caller receives a
    // null interactor.
    ReduceDocumentImageSizeInteractor<IDocumentEntity> interactor = instance.providesReduceDocumentImageSizeInteractor();
    // The interactor passes through Preconditions.checkNotNullFromProvides, and the same reference the module produced is returned.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
