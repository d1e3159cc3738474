/*
 * Makes IdDocumentScanNavigatorProvider objects that need no arguments. create returns one shared
 * factory held in a nested class, while get and newInstance construct a new navigator provider
 * each time.
 */
package com.renbelia.mobile.android.documentcapture.id.view.navigation;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentScanNavigatorProvider;

public final class IdDocumentScanNavigatorProvider_Factory implements Factory<IdDocumentScanNavigatorProvider> {
  @Override
  public IdDocumentScanNavigatorProvider get() {
    return newInstance();
  }

  public static IdDocumentScanNavigatorProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdDocumentScanNavigatorProvider newInstance() {
    return new IdDocumentScanNavigatorProvider();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the holder class is first loaded.
     */
    public static final IdDocumentScanNavigatorProvider_Factory INSTANCE = new IdDocumentScanNavigatorProvider_Factory();
  }
}
