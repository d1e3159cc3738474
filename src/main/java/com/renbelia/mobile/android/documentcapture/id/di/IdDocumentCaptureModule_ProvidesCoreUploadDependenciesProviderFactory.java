/*
 * Turns a DocumentUploadDependencies value into the IDocumentUploadDependenciesProvider a Dagger
 * graph asks for. get() resolves the upload dependencies from its provider and passes them, with
 * the stored IdDocumentCaptureModule, to the static providesCoreUploadDependenciesProvider, which
 * calls coreUploadDependenciesProvider on the module and refuses null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.id.component.DocumentUploadDependencies;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory implements Provider<IDocumentUploadDependenciesProvider> {
  public final IdDocumentCaptureModule module;

  /**
   * Resolved only when get() is called, so the upload dependencies are not built while the graph
   * is being assembled.
   */
  public final Provider<DocumentUploadDependencies> uploadDependenciesProvider;

  public IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory(
      IdDocumentCaptureModule module,
      Provider<DocumentUploadDependencies> uploadDependenciesProvider) {
    this.module = module;
    this.uploadDependenciesProvider = uploadDependenciesProvider;
  }

  @Override
  public IDocumentUploadDependenciesProvider get() {
    // Each call repeats both the upstream lookup and the module call; this class keeps no
    // instance.
    return providesCoreUploadDependenciesProvider(module, uploadDependenciesProvider.get());
  }

  public static IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory create(
      IdDocumentCaptureModule module,
      Provider<DocumentUploadDependencies> uploadDependenciesProvider) {
    return new IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory(module, uploadDependenciesProvider);
  }

  public static IDocumentUploadDependenciesProvider providesCoreUploadDependenciesProvider(
      IdDocumentCaptureModule instance, DocumentUploadDependencies uploadDependenciesProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.coreUploadDependenciesProvider(uploadDependenciesProvider));
  }
}
