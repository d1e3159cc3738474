/*
 * Provides a VerifyYourDetailsViewModel to a Dagger graph under the ViewModel type. get() obtains
 * the concrete view model from its provider. The static providesVerifyYourDetailsViewModel then
 * passes it to the module's verifyYourDetailsViewModel and checks that the result is not null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Source of the concrete verify view model, consulted only inside get().
   */
  public final Provider<VerifyYourDetailsViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory(
      IdDocumentCaptureViewModelModule module, Provider<VerifyYourDetailsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // Every call repeats the provider lookup and the module call; this class keeps no state beyond
    // its two fields.
    return providesVerifyYourDetailsViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory create(
      IdDocumentCaptureViewModelModule module, Provider<VerifyYourDetailsViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory(module, provider);
  }

  public static ViewModel providesVerifyYourDetailsViewModel(IdDocumentCaptureViewModelModule instance,
      VerifyYourDetailsViewModel provider) {
    // A null from the module results in NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.verifyYourDetailsViewModel(provider));
  }
}
