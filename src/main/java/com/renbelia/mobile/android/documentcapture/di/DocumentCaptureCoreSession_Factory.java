package com.renbelia.mobile.android.documentcapture.di;

import a8.a_2;

import android.content.Context;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

/**
 * Builds DocumentCaptureCoreSession straight through its constructor, with no module involved.
 * Five providers are held and resolved on each get().
 */
public final class DocumentCaptureCoreSession_Factory implements a_2<DocumentCaptureCoreSession> {
  public final a_2<Context> contextProvider;

  public final a_2<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider;

  public final a_2<IDocumentScanDependenciesProvider> scanDependenciesProvider;

  public final a_2<IDocumentUploadDependenciesProvider> uploadDependenciesProvider;

  public final a_2<DocumentCaptureConfiguration> configurationProvider;

  public DocumentCaptureCoreSession_Factory(a_2<Context> contextProvider,
      a_2<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      a_2<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      a_2<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      a_2<DocumentCaptureConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.selectionDependenciesProvider = selectionDependenciesProvider;
    this.scanDependenciesProvider = scanDependenciesProvider;
    this.uploadDependenciesProvider = uploadDependenciesProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DocumentCaptureCoreSession get() {
    // Every call resolves all five providers in parameter order: context, selection, scan, upload,
    // then configuration. It then constructs a new session, so sessions share state only through
    // what the providers return.
    return newInstance(contextProvider.get(), selectionDependenciesProvider.get(), scanDependenciesProvider.get(), uploadDependenciesProvider.get(), configurationProvider.get());
  }

  public static DocumentCaptureCoreSession_Factory create(a_2<Context> contextProvider,
      a_2<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      a_2<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      a_2<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      a_2<DocumentCaptureConfiguration> configurationProvider) {
    return new DocumentCaptureCoreSession_Factory(contextProvider, selectionDependenciesProvider, scanDependenciesProvider, uploadDependenciesProvider, configurationProvider);
  }

  /**
   * Argument order must match the DocumentCaptureCoreSession constructor. All five parameter types
   * differ, so a swapped pair fails to compile.
   */
  public static DocumentCaptureCoreSession newInstance(Context context,
      IDocumentSelectionDependenciesProvider selectionDependenciesProvider,
      IDocumentScanDependenciesProvider scanDependenciesProvider,
      IDocumentUploadDependenciesProvider uploadDependenciesProvider,
      DocumentCaptureConfiguration configuration) {
    return new DocumentCaptureCoreSession(context, selectionDependenciesProvider, scanDependenciesProvider, uploadDependenciesProvider, configuration);
  }
}
