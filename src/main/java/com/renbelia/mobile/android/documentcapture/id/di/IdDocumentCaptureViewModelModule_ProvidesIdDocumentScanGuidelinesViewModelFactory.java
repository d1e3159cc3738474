/*
 * Offers an IdDocumentScanGuidelinesViewModel to a Dagger graph typed as ViewModel. On get(), the
 * concrete guidelines view model is pulled from its provider. It is then given to the module's
 * idDocumentScanGuidelinesViewModel through the static providesIdDocumentScanGuidelinesViewModel,
 * which refuses a null return.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Queried only inside get(); holding it costs nothing until then.
   */
  public final Provider<IdDocumentScanGuidelinesViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory(
      IdDocumentCaptureViewModelModule module,
      Provider<IdDocumentScanGuidelinesViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // Nothing is memoised: each invocation asks the provider and the module again.
    return providesIdDocumentScanGuidelinesViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory create(
      IdDocumentCaptureViewModelModule module,
      Provider<IdDocumentScanGuidelinesViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory(module, provider);
  }

  public static ViewModel providesIdDocumentScanGuidelinesViewModel(
      IdDocumentCaptureViewModelModule instance, IdDocumentScanGuidelinesViewModel provider) {
    // checkNotNullFromProvides throws NullPointerException rather than letting a null ViewModel
    // reach the graph.
    return Preconditions.checkNotNullFromProvides(instance.idDocumentScanGuidelinesViewModel(provider));
  }
}
