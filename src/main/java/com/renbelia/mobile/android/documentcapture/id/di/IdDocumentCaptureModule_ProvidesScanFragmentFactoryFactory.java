/*
 * Supplies the ScanDocumentFactory for a Dagger graph. The module's scanFragmentFactory builds it
 * from two inputs: a SimpleCameraScanDocumentFactory and an AutomationScanFactory. get() resolves
 * both from their providers, then the static providesScanFragmentFactory calls the module with
 * them and rejects a null result.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureModule;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanDocumentFactory;
import com.renbelia.mobile.android.documentcapture.id.scan.SimpleCameraScanDocumentFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.automation.AutomationScanFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory implements Provider<ScanDocumentFactory> {
  public final IdDocumentCaptureModule module;

  /**
   * Despite the field name, this yields a SimpleCameraScanDocumentFactory instance, which is
   * passed as the module's first argument.
   */
  public final Provider<SimpleCameraScanDocumentFactory> scanFragmentDependenciesProvider;

  /**
   * Yields the AutomationScanFactory passed as the module's second argument.
   */
  public final Provider<AutomationScanFactory> automationProvider;

  public IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory(IdDocumentCaptureModule module,
      Provider<SimpleCameraScanDocumentFactory> scanFragmentDependenciesProvider,
      Provider<AutomationScanFactory> automationProvider) {
    this.module = module;
    this.scanFragmentDependenciesProvider = scanFragmentDependenciesProvider;
    this.automationProvider = automationProvider;
  }

  @Override
  public ScanDocumentFactory get() {
    // Java evaluates the arguments left to right, so the camera factory is resolved before the
    // automation factory; both are resolved on every call, and an exception from either provider
    // surfaces here before the module runs.
    return providesScanFragmentFactory(module, scanFragmentDependenciesProvider.get(), automationProvider.get());
  }

  public static IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory create(
      IdDocumentCaptureModule module,
      Provider<SimpleCameraScanDocumentFactory> scanFragmentDependenciesProvider,
      Provider<AutomationScanFactory> automationProvider) {
    return new IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory(module, scanFragmentDependenciesProvider, automationProvider);
  }

  public static ScanDocumentFactory providesScanFragmentFactory(IdDocumentCaptureModule instance,
      SimpleCameraScanDocumentFactory scanFragmentDependenciesProvider,
      AutomationScanFactory automationProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // handing null to the graph.
    return Preconditions.checkNotNullFromProvides(instance.scanFragmentFactory(scanFragmentDependenciesProvider, automationProvider));
  }
}
