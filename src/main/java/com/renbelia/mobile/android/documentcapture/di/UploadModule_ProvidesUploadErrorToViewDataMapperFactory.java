/*
 * Supplies the Mapper<Throwable, YdsFailure> that UploadModule provides, by calling the held
 * module through the static helper on each get().
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesUploadErrorToViewDataMapperFactory implements Factory<Mapper<Throwable, YdsFailure>> {
  /**
   * The only field. Each get() hands it to the static helper, so a new module call happens every
   * time.
   */
  public final UploadModule module;

  public UploadModule_ProvidesUploadErrorToViewDataMapperFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public Mapper<Throwable, YdsFailure> get() {
    return providesUploadErrorToViewDataMapper(module);
  }

  public static UploadModule_ProvidesUploadErrorToViewDataMapperFactory create(UploadModule module) {
    return new UploadModule_ProvidesUploadErrorToViewDataMapperFactory(module);
  }

  public static Mapper<Throwable, YdsFailure> providesUploadErrorToViewDataMapper(
      UploadModule instance) {
    // Should the module return null, the check that follows throws NullPointerException.
    Mapper<Throwable, YdsFailure> mapper = instance.providesUploadErrorToViewDataMapper();
    // Preconditions.checkNotNullFromProvides is applied, then the mapper from the module is returned unchanged.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
