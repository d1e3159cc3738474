/*
 * Builds the IDocumentScanDependenciesProvider for a Dagger graph from an IdDocumentCaptureModule
 * and a DocumentScanDependencies value. get() first resolves the dependencies from the upstream
 * provider, then passes them to the static providesCoreScanDependenciesProvider, which calls the
 * module's coreScanDependenciesProvider and checks the result for null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.id.component.DocumentScanDependencies;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory implements Provider<IDocumentScanDependenciesProvider> {
  public final IdDocumentCaptureModule module;

  /**
   * Read only inside get(), so constructing this factory does not build any scan dependencies.
   */
  public final Provider<DocumentScanDependencies> scanDependenciesProvider;

  public IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory(
      IdDocumentCaptureModule module,
      Provider<DocumentScanDependencies> scanDependenciesProvider) {
    this.module = module;
    this.scanDependenciesProvider = scanDependenciesProvider;
  }

  @Override
  public IDocumentScanDependenciesProvider get() {
    return providesCoreScanDependenciesProvider(module, scanDependenciesProvider.get());
  }

  public static IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory create(
      IdDocumentCaptureModule module,
      Provider<DocumentScanDependencies> scanDependenciesProvider) {
    return new IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory(module, scanDependenciesProvider);
  }

  public static IDocumentScanDependenciesProvider providesCoreScanDependenciesProvider(
      IdDocumentCaptureModule instance, DocumentScanDependencies scanDependenciesProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never receives a null provider from this path.
    return Preconditions.checkNotNullFromProvides(instance.coreScanDependenciesProvider(scanDependenciesProvider));
  }
}
