/*
 * Supplies the ErrorToSessionStatusTypeMapper that UploadModule provides, calling the module on
 * every get() through the static helper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesUploadErrorToSessionStatusMapperFactory implements Factory<ErrorToSessionStatusTypeMapper> {
  /**
   * Held for the factory's lifetime. No mapper is cached, so the module is asked on every get().
   */
  public final UploadModule module;

  public UploadModule_ProvidesUploadErrorToSessionStatusMapperFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public ErrorToSessionStatusTypeMapper get() {
    return providesUploadErrorToSessionStatusMapper(module);
  }

  public static UploadModule_ProvidesUploadErrorToSessionStatusMapperFactory create(
      UploadModule module) {
    return new UploadModule_ProvidesUploadErrorToSessionStatusMapperFactory(module);
  }

  public static ErrorToSessionStatusTypeMapper providesUploadErrorToSessionStatusMapper(
      UploadModule instance) {
    // A null result makes the check on the next line throw NullPointerException instead of
    // reaching the caller.
    ErrorToSessionStatusTypeMapper mapper = instance.providesUploadErrorToSessionStatusMapper();
    // After Preconditions.checkNotNullFromProvides, the module's mapper reference is returned as is.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
