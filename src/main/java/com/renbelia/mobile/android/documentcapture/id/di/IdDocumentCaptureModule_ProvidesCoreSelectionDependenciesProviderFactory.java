/*
 * Produces an IDocumentSelectionDependenciesProvider for a Dagger graph. Production happens in two
 * steps: get() pulls a DocumentSelectionDependencies from the upstream provider, then the static
 * providesCoreSelectionDependenciesProvider hands it to the module's
 * coreSelectionDependenciesProvider and rejects a null result. The static method also lets a
 * caller skip the Provider layer when it already holds both inputs.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.id.component.DocumentSelectionDependencies;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory implements Provider<IDocumentSelectionDependenciesProvider> {
  public final IdDocumentCaptureModule module;

  /**
   * Held unresolved until get() runs, so wiring this factory has no cost beyond storing the
   * reference.
   */
  public final Provider<DocumentSelectionDependencies> selectionDependenciesProvider;

  public IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory(
      IdDocumentCaptureModule module,
      Provider<DocumentSelectionDependencies> selectionDependenciesProvider) {
    this.module = module;
    this.selectionDependenciesProvider = selectionDependenciesProvider;
  }

  @Override
  public IDocumentSelectionDependenciesProvider get() {
    // No value is kept between calls: every get() resolves the selection dependencies again and
    // invokes the module again.
    return providesCoreSelectionDependenciesProvider(module, selectionDependenciesProvider.get());
  }

  public static IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory create(
      IdDocumentCaptureModule module,
      Provider<DocumentSelectionDependencies> selectionDependenciesProvider) {
    return new IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory(module, selectionDependenciesProvider);
  }

  public static IDocumentSelectionDependenciesProvider providesCoreSelectionDependenciesProvider(
      IdDocumentCaptureModule instance, DocumentSelectionDependencies selectionDependenciesProvider) {
    // A null return from the module makes checkNotNullFromProvides throw NullPointerException here
    // rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.coreSelectionDependenciesProvider(selectionDependenciesProvider));
  }
}
