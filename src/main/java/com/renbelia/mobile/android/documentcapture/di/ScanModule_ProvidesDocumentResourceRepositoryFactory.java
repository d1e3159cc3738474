/*
 * Hands out the IDocumentResourceRepository<IDocumentResourceEntity> that ScanModule provides,
 * reading it from the stored module on each get() through the static helper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;

import dagger.internal.Preconditions;

public final class ScanModule_ProvidesDocumentResourceRepositoryFactory implements Factory<IDocumentResourceRepository<IDocumentResourceEntity>> {
  /**
   * Set once by the constructor or create(). This class caches no repository, so every get() asks
   * this module again.
   */
  public final ScanModule module;

  public ScanModule_ProvidesDocumentResourceRepositoryFactory(ScanModule module) {
    this.module = module;
  }

  @Override
  public IDocumentResourceRepository<IDocumentResourceEntity> get() {
    return providesDocumentResourceRepository(module);
  }

  public static ScanModule_ProvidesDocumentResourceRepositoryFactory create(ScanModule module) {
    return new ScanModule_ProvidesDocumentResourceRepositoryFactory(module);
  }

  public static IDocumentResourceRepository<IDocumentResourceEntity> providesDocumentResourceRepository(
      ScanModule instance) {
    // A null repository makes the next check throw NullPointerException instead of returning null
    // to the caller.
    IDocumentResourceRepository<IDocumentResourceEntity> repository = instance.providesDocumentResourceRepository();
    // The module's repository goes through Preconditions.checkNotNullFromProvides and is then returned as the same reference.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
