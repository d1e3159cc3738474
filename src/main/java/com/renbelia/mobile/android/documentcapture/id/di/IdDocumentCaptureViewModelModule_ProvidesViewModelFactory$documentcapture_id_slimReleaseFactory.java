/*
 * Supplies the androidx ViewModelProvider.Factory for a Dagger graph, built from a
 * ViewModelFactory. get() resolves the ViewModelFactory from its provider. The static
 * providesViewModelFactory$documentcapture_id_slimRelease passes it to the module's
 * viewModelFactory and returns the result as ViewModelProvider.Factory, rejecting null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory implements Provider<ViewModelProvider.Factory> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Resolved only in get(), so the ViewModelFactory and whatever it depends on are not built while
   * this factory is created.
   */
  public final Provider<ViewModelFactory> provider;

  public IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // No instance is kept; each call resolves the ViewModelFactory again and calls the module
    // again.
    return providesViewModelFactory$documentcapture_id_slimRelease(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory create(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelFactory> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory(module, provider);
  }

  public static ViewModelProvider.Factory providesViewModelFactory$documentcapture_id_slimRelease(
      IdDocumentCaptureViewModelModule instance, ViewModelFactory provider) {
    // checkNotNullFromProvides throws NullPointerException if viewModelFactory returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(provider));
  }
}
