/*
 * Creates DocumentCaptureCoreSession objects from a Context, the selection, scan and upload
 * dependency providers, and a DocumentCaptureConfiguration, each read from its own provider and
 * passed to the session constructor. get() gathers the values and newInstance does the
 * construction, so newInstance can also be called with values obtained elsewhere. Each get()
 * builds a new session; this class holds no instance between calls.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class DocumentCaptureCoreSession_Factory implements Factory<DocumentCaptureCoreSession> {
  public final Provider<Context> contextProvider;

  /**
   * The field is a Provider of IDocumentSelectionDependenciesProvider, so its get() yields the
   * dependencies provider object itself, which is then passed on unchanged.
   */
  public final Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider;

  public final Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider;

  public final Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider;

  public final Provider<DocumentCaptureConfiguration> configurationProvider;

  public DocumentCaptureCoreSession_Factory(Provider<Context> contextProvider,
      Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      Provider<DocumentCaptureConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.selectionDependenciesProvider = selectionDependenciesProvider;
    this.scanDependenciesProvider = scanDependenciesProvider;
    this.uploadDependenciesProvider = uploadDependenciesProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DocumentCaptureCoreSession get() {
    // Providers are read in argument order, context first and configuration last. An exception
    // from any of them stops the remaining reads, and no session is built.
    return newInstance(contextProvider.get(), selectionDependenciesProvider.get(), scanDependenciesProvider.get(), uploadDependenciesProvider.get(), configurationProvider.get());
  }

  public static DocumentCaptureCoreSession_Factory create(Provider<Context> contextProvider,
      Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      Provider<DocumentCaptureConfiguration> configurationProvider) {
    return new DocumentCaptureCoreSession_Factory(contextProvider, selectionDependenciesProvider, scanDependenciesProvider, uploadDependenciesProvider, configurationProvider);
  }

  public static DocumentCaptureCoreSession newInstance(Context context,
      IDocumentSelectionDependenciesProvider selectionDependenciesProvider,
      IDocumentScanDependenciesProvider scanDependenciesProvider,
      IDocumentUploadDependenciesProvider uploadDependenciesProvider,
      DocumentCaptureConfiguration configuration) {
    // Arguments go to the constructor in the same order as the parameters here, so a reorder must
    // change both lists together.
    return new DocumentCaptureCoreSession(context, selectionDependenciesProvider, scanDependenciesProvider, uploadDependenciesProvider, configuration);
  }
}
