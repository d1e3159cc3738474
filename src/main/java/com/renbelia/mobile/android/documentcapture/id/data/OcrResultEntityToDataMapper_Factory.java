/*
 * Builds OcrResultEntityToDataMapper objects from two injected providers, one for the address
 * mapper and one for the document type mapper. Each get call asks both providers for a value and
 * passes them to the constructor through newInstance, so whether those dependencies are shared is
 * up to the providers.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

import javax.inject.Provider;

public final class OcrResultEntityToDataMapper_Factory implements Provider<OcrResultEntityToDataMapper> {
  private final Provider<AddressEntityToDataMapper> addressEntityToDataMapperProvider;

  private final Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider;

  public OcrResultEntityToDataMapper_Factory(
      Provider<AddressEntityToDataMapper> addressEntityToDataMapperProvider,
      Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider) {
    this.addressEntityToDataMapperProvider = addressEntityToDataMapperProvider;
    this.documentTypeEntityToDataMapperProvider = documentTypeEntityToDataMapperProvider;
  }

  @Override
  public OcrResultEntityToDataMapper get() {
    // The address provider is asked first, in the same order as the constructor's parameters.
    return newInstance(addressEntityToDataMapperProvider.get(), documentTypeEntityToDataMapperProvider.get());
  }

  public static OcrResultEntityToDataMapper_Factory create(
      Provider<AddressEntityToDataMapper> addressEntityToDataMapperProvider,
      Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider) {
    // This factory holds its providers, so each create call returns a new factory instead of a
    // shared one.
    return new OcrResultEntityToDataMapper_Factory(addressEntityToDataMapperProvider, documentTypeEntityToDataMapperProvider);
  }

  public static OcrResultEntityToDataMapper newInstance(
      AddressEntityToDataMapper addressEntityToDataMapper,
      DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper) {
    return new OcrResultEntityToDataMapper(addressEntityToDataMapper, documentTypeEntityToDataMapper);
  }
}
