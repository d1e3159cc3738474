/*
 * Fills the edgeToEdgeHandlerFactory field of an already-constructed FeatureActivity.
 * injectMembers fetches a factory from the stored provider and hands it to the static
 * injectEdgeToEdgeHandlerFactory, which writes the field directly. That direct write from this
 * class means the field cannot be private.
 */
package com.renbelia.mobile.android.yotisdkcore.feature;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.EdgeToEdgeHandler;

public final class FeatureActivity_MembersInjector implements MembersInjector<FeatureActivity> {
  private final Provider<EdgeToEdgeHandler.Factory> edgeToEdgeHandlerFactoryProvider;

  public FeatureActivity_MembersInjector(
      Provider<EdgeToEdgeHandler.Factory> edgeToEdgeHandlerFactoryProvider) {
    this.edgeToEdgeHandlerFactoryProvider = edgeToEdgeHandlerFactoryProvider;
  }

  public static MembersInjector<FeatureActivity> create(
      Provider<EdgeToEdgeHandler.Factory> edgeToEdgeHandlerFactoryProvider) {
    return new FeatureActivity_MembersInjector(edgeToEdgeHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(FeatureActivity instance) {
    // The provider is asked again on each injection rather than once when this injector is built.
    injectEdgeToEdgeHandlerFactory(instance, edgeToEdgeHandlerFactoryProvider.get());
  }

  public static void injectEdgeToEdgeHandlerFactory(FeatureActivity instance,
      EdgeToEdgeHandler.Factory edgeToEdgeHandlerFactory) {
    instance.edgeToEdgeHandlerFactory = edgeToEdgeHandlerFactory;
  }
}
