package com.renbelia.mobile.android.documentcapture.id.view.navigation;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

/**
 * get() reads configurationProvider and then resolverProvider on each call, and wraps them in a
 * new resolver.
 */
public final class IdDocumentStartDestinationResolver_Factory implements a_2<IdDocumentStartDestinationResolver> {
  public final a_2<DocumentCaptureConfiguration> configurationProvider;

  public final a_2<DocumentStartDestinationResolver> resolverProvider;

  public IdDocumentStartDestinationResolver_Factory(
      a_2<DocumentCaptureConfiguration> configurationProvider,
      a_2<DocumentStartDestinationResolver> resolverProvider) {
    this.configurationProvider = configurationProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public IdDocumentStartDestinationResolver get() {
    // Arguments are evaluated left to right, so the configuration is fetched before the resolver;
    // a throw from the first skips the second.
    return newInstance(configurationProvider.get(), resolverProvider.get());
  }

  public static IdDocumentStartDestinationResolver_Factory create(
      a_2<DocumentCaptureConfiguration> configurationProvider,
      a_2<DocumentStartDestinationResolver> resolverProvider) {
    return new IdDocumentStartDestinationResolver_Factory(configurationProvider, resolverProvider);
  }

  /**
   * This is a direct construction path that ignores the stored fields.
   */
  public static IdDocumentStartDestinationResolver newInstance(
      DocumentCaptureConfiguration configuration, DocumentStartDestinationResolver resolver) {
    return new IdDocumentStartDestinationResolver(configuration, resolver);
  }
}
