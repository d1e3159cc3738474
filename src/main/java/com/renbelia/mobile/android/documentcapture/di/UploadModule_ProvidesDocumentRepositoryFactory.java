/*
 * Supplies the IDocumentRepository<IDocumentEntity> that UploadModule provides, obtained from the
 * held module through the static helper on each get().
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesDocumentRepositoryFactory implements Factory<IDocumentRepository<IDocumentEntity>> {
  /**
   * The factory's only state. No repository is cached, so every get() repeats the module call.
   */
  public final UploadModule module;

  public UploadModule_ProvidesDocumentRepositoryFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public IDocumentRepository<IDocumentEntity> get() {
    return providesDocumentRepository(module);
  }

  public static UploadModule_ProvidesDocumentRepositoryFactory create(UploadModule module) {
    return new UploadModule_ProvidesDocumentRepositoryFactory(module);
  }

  public static IDocumentRepository<IDocumentEntity> providesDocumentRepository(UploadModule instance) {
    // A null from the module causes the next check to throw NullPointerException rather than
    // returning null.
    IDocumentRepository<IDocumentEntity> repository = instance.providesDocumentRepository();
    // Preconditions.checkNotNullFromProvides runs on the repository before return. The reference handed back is the module's own.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
