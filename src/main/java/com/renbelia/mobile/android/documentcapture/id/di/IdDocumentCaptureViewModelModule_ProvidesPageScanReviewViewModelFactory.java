/*
 * Hands a PageScanReviewViewModel to a Dagger graph as a ViewModel. get() resolves the concrete
 * view model first. The static providesPageScanReviewViewModel then calls the module's
 * pageScanReviewViewModel with it and rejects null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageScanReviewViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Source of the concrete review view model, read only when get() runs.
   */
  public final Provider<PageScanReviewViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory(
      IdDocumentCaptureViewModelModule module, Provider<PageScanReviewViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // Each call resolves a view model and calls the module anew; no instance is kept here.
    return providesPageScanReviewViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory create(
      IdDocumentCaptureViewModelModule module, Provider<PageScanReviewViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory(module, provider);
  }

  public static ViewModel providesPageScanReviewViewModel(IdDocumentCaptureViewModelModule instance,
      PageScanReviewViewModel provider) {
    // A null module result makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.pageScanReviewViewModel(provider));
  }
}
