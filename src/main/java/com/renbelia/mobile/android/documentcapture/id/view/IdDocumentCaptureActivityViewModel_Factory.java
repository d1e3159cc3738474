/*
 * Builds IdDocumentCaptureActivityViewModel instances from a CaptureStorage supplied by a
 * provider. get pulls a value from the provider on every call and passes it to newInstance, which
 * calls the constructor. create wraps a provider, and newInstance can be called directly when a
 * CaptureStorage is already at hand.
 */
package com.renbelia.mobile.android.documentcapture.id.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage;

public final class IdDocumentCaptureActivityViewModel_Factory implements Factory<IdDocumentCaptureActivityViewModel> {
  public final Provider<CaptureStorage> captureStorageProvider;

  public IdDocumentCaptureActivityViewModel_Factory(
      Provider<CaptureStorage> captureStorageProvider) {
    this.captureStorageProvider = captureStorageProvider;
  }

  @Override
  public IdDocumentCaptureActivityViewModel get() {
    // Each call builds a new view model. Whether the storage is shared between them depends on
    // what the provider returns.
    return newInstance(captureStorageProvider.get());
  }

  public static IdDocumentCaptureActivityViewModel_Factory create(
      Provider<CaptureStorage> captureStorageProvider) {
    return new IdDocumentCaptureActivityViewModel_Factory(captureStorageProvider);
  }

  public static IdDocumentCaptureActivityViewModel newInstance(CaptureStorage captureStorage) {
    return new IdDocumentCaptureActivityViewModel(captureStorage);
  }
}
