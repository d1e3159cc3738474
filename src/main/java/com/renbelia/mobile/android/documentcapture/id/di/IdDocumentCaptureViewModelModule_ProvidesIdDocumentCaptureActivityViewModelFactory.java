/*
 * Returns an IdDocumentCaptureViewModel as a ViewModel for a Dagger graph. get() fetches the
 * concrete view model from its provider, and the static providesIdDocumentCaptureActivityViewModel
 * passes it to the module's idDocumentCaptureActivityViewModel, rejecting a null result.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Resolved lazily, only when get() runs, so this factory can be built before the view model's
   * own dependencies are ready.
   */
  public final Provider<IdDocumentCaptureViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory(
      IdDocumentCaptureViewModelModule module, Provider<IdDocumentCaptureViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // This class stores no result, so repeated calls repeat the lookup and the module call.
    return providesIdDocumentCaptureActivityViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory create(
      IdDocumentCaptureViewModelModule module, Provider<IdDocumentCaptureViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory(module, provider);
  }

  public static ViewModel providesIdDocumentCaptureActivityViewModel(
      IdDocumentCaptureViewModelModule instance, IdDocumentCaptureViewModel provider) {
    // Throws NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.idDocumentCaptureActivityViewModel(provider));
  }
}
