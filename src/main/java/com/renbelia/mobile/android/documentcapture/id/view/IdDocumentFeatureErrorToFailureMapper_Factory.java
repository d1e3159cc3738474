/*
 * Produces IdDocumentFeatureErrorToFailureMapper objects that wrap a general
 * DocumentFeatureErrorToFailureMapper. The wrapped mapper is read from its provider only when get
 * runs, not when the factory is made, so create can be called before that dependency is built.
 * newInstance does the construction on both paths.
 */
package com.renbelia.mobile.android.documentcapture.id.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.capture.IdDocumentFeatureErrorToFailureMapper;
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureErrorToFailureMapper;

public final class IdDocumentFeatureErrorToFailureMapper_Factory implements Factory<IdDocumentFeatureErrorToFailureMapper> {
  public final Provider<DocumentFeatureErrorToFailureMapper> mapperProvider;

  public IdDocumentFeatureErrorToFailureMapper_Factory(
      Provider<DocumentFeatureErrorToFailureMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IdDocumentFeatureErrorToFailureMapper get() {
    // There is one provider lookup per call, so two get calls yield two distinct wrapper objects.
    return newInstance(mapperProvider.get());
  }

  public static IdDocumentFeatureErrorToFailureMapper_Factory create(
      Provider<DocumentFeatureErrorToFailureMapper> mapperProvider) {
    return new IdDocumentFeatureErrorToFailureMapper_Factory(mapperProvider);
  }

  /**
   * Use this directly when the general mapper is already built, skipping the provider.
   */
  public static IdDocumentFeatureErrorToFailureMapper newInstance(
      DocumentFeatureErrorToFailureMapper mapper) {
    return new IdDocumentFeatureErrorToFailureMapper(mapper);
  }
}
