package com.renbelia.mobile.android.documentcapture.id.view;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage;

/**
 * Each get() builds a new view model and reads captureStorageProvider again, so this factory never
 * returns one instance twice.
 */
public final class IdDocumentCaptureActivityViewModel_Factory implements a_2<IdDocumentCaptureActivityViewModel> {
  public final a_2<CaptureStorage> captureStorageProvider;

  public IdDocumentCaptureActivityViewModel_Factory(
      a_2<CaptureStorage> captureStorageProvider) {
    this.captureStorageProvider = captureStorageProvider;
  }

  @Override
  public IdDocumentCaptureActivityViewModel get() {
    return newInstance(captureStorageProvider.get());
  }

  public static IdDocumentCaptureActivityViewModel_Factory create(
      a_2<CaptureStorage> captureStorageProvider) {
    return new IdDocumentCaptureActivityViewModel_Factory(captureStorageProvider);
  }

  /**
   * This ignores the stored field; callers pass the storage in directly.
   */
  public static IdDocumentCaptureActivityViewModel newInstance(CaptureStorage captureStorage) {
    return new IdDocumentCaptureActivityViewModel(captureStorage);
  }
}
