/*
 * Constructs IdDocumentStartDestinationResolver from the document capture configuration and a
 * general DocumentStartDestinationResolver. Both values come from providers stored at creation and
 * are pulled only inside get, configuration first and then the general resolver. The result has
 * the type that IdDocumentCaptureActivityMembersInjector assigns to the activity's
 * startDestinationResolver field.
 */
package com.renbelia.mobile.android.documentcapture.id.view.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class IdDocumentStartDestinationResolver_Factory implements Factory<IdDocumentStartDestinationResolver> {
  /**
   * Read once per get call, so the configuration passed on is whatever this provider returns at
   * that moment.
   */
  public final Provider<DocumentCaptureConfiguration> configurationProvider;

  public final Provider<DocumentStartDestinationResolver> resolverProvider;

  public IdDocumentStartDestinationResolver_Factory(
      Provider<DocumentCaptureConfiguration> configurationProvider,
      Provider<DocumentStartDestinationResolver> resolverProvider) {
    this.configurationProvider = configurationProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public IdDocumentStartDestinationResolver get() {
    // If the configuration provider throws, the resolver provider is never called, because
    // arguments are evaluated left to right.
    return newInstance(configurationProvider.get(), resolverProvider.get());
  }

  public static IdDocumentStartDestinationResolver_Factory create(
      Provider<DocumentCaptureConfiguration> configurationProvider,
      Provider<DocumentStartDestinationResolver> resolverProvider) {
    return new IdDocumentStartDestinationResolver_Factory(configurationProvider, resolverProvider);
  }

  /**
   * Use this directly when both values already exist. The order is configuration, then resolver.
   */
  public static IdDocumentStartDestinationResolver newInstance(
      DocumentCaptureConfiguration configuration, DocumentStartDestinationResolver resolver) {
    return new IdDocumentStartDestinationResolver(configuration, resolver);
  }
}
