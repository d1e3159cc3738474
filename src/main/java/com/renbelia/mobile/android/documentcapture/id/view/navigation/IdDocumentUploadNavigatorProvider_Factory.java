/*
 * Constructs IdDocumentUploadNavigatorProvider from the document capture configuration and a
 * CountryDocumentLabelFormatter. Providers for both are kept in public fields set by create or the
 * constructor. On every call, get resolves them, configuration first, and passes them to
 * newInstance. The result has the type that DocumentTextExtractionErrorFragmentMembersInjector
 * stores as the fragment's uploadNavigator.
 */
package com.renbelia.mobile.android.documentcapture.id.view.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentUploadNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.ui.CountryDocumentLabelFormatter;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class IdDocumentUploadNavigatorProvider_Factory implements Factory<IdDocumentUploadNavigatorProvider> {
  /**
   * This is the same configuration type that IdDocumentStartDestinationResolver_Factory reads.
   */
  public final Provider<DocumentCaptureConfiguration> configurationProvider;

  public final Provider<CountryDocumentLabelFormatter> labelFormatterProvider;

  public IdDocumentUploadNavigatorProvider_Factory(
      Provider<DocumentCaptureConfiguration> configurationProvider,
      Provider<CountryDocumentLabelFormatter> labelFormatterProvider) {
    this.configurationProvider = configurationProvider;
    this.labelFormatterProvider = labelFormatterProvider;
  }

  @Override
  public IdDocumentUploadNavigatorProvider get() {
    // A new navigator provider is built per call, with both dependencies fetched again from their
    // providers.
    return newInstance(configurationProvider.get(), labelFormatterProvider.get());
  }

  public static IdDocumentUploadNavigatorProvider_Factory create(
      Provider<DocumentCaptureConfiguration> configurationProvider,
      Provider<CountryDocumentLabelFormatter> labelFormatterProvider) {
    return new IdDocumentUploadNavigatorProvider_Factory(configurationProvider, labelFormatterProvider);
  }

  /**
   * Use this directly when the configuration and formatter are already built. The order is
   * configuration, then label formatter.
   */
  public static IdDocumentUploadNavigatorProvider newInstance(
      DocumentCaptureConfiguration configuration, CountryDocumentLabelFormatter labelFormatter) {
    return new IdDocumentUploadNavigatorProvider(configuration, labelFormatter);
  }
}
