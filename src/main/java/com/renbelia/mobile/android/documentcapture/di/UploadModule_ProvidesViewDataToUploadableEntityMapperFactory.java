/*
 * Supplies the SuspendMapper from IDocumentViewData to IDocumentEntity that UploadModule provides.
 * The static helper holds the only logic: call the module, reject a null result, return the
 * mapper. get() just passes in the stored module.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData;
import com.renbelia.mobile.android.yotidocs.common.SuspendMapper;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesViewDataToUploadableEntityMapperFactory implements Factory<SuspendMapper<IDocumentViewData, IDocumentEntity>> {
  /**
   * The factory's only state. With no cached mapper, every get() calls the module again.
   */
  public final UploadModule module;

  public UploadModule_ProvidesViewDataToUploadableEntityMapperFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public SuspendMapper<IDocumentViewData, IDocumentEntity> get() {
    return providesViewDataToUploadableEntityMapper(module);
  }

  public static UploadModule_ProvidesViewDataToUploadableEntityMapperFactory create(
      UploadModule module) {
    return new UploadModule_ProvidesViewDataToUploadableEntityMapperFactory(module);
  }

  public static SuspendMapper<IDocumentViewData, IDocumentEntity> providesViewDataToUploadableEntityMapper(
      UploadModule instance) {
    // The mapper is only obtained here, not invoked, so no mapping work runs in this call. A null
    // result leads the next check to throw NullPointerException.
    SuspendMapper<IDocumentViewData, IDocumentEntity> mapper = instance.providesViewDataToUploadableEntityMapper();
    // Preconditions.checkNotNullFromProvides runs on the module's mapper, and that same instance is returned, not a wrapper.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
