/*
 * Supplies the IUploadNavigatorProvider<IDocumentViewData> that UploadModule provides. get() hands
 * the stored module to the static helper, which calls it and rejects null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData;

import dagger.internal.Preconditions;

public final class UploadModule_ProvidesUploadNavigatorProviderFactory implements Factory<IUploadNavigatorProvider<IDocumentViewData>> {
  /**
   * Set by the constructor or create(). The navigator provider is not cached, so each get()
   * reaches the module.
   */
  public final UploadModule module;

  public UploadModule_ProvidesUploadNavigatorProviderFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public IUploadNavigatorProvider<IDocumentViewData> get() {
    return providesUploadNavigatorProvider(module);
  }

  public static UploadModule_ProvidesUploadNavigatorProviderFactory create(UploadModule module) {
    return new UploadModule_ProvidesUploadNavigatorProviderFactory(module);
  }

  public static IUploadNavigatorProvider<IDocumentViewData> providesUploadNavigatorProvider(
      UploadModule instance) {
    // A null here makes the next call throw NullPointerException, so get() yields only non-null
    // providers.
    IUploadNavigatorProvider<IDocumentViewData> provider = instance.providesUploadNavigatorProvider();
    // The module's provider goes through Preconditions.checkNotNullFromProvides and is then returned as the same reference.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
