/*
 * Supplies AddressEntityToDataMapper instances through a javax.inject Provider: get and
 * newInstance each build a new mapper, while create always returns one shared factory held in a
 * lazily loaded holder class.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import javax.inject.Provider;

public final class AddressEntityToDataMapper_Factory implements Provider<AddressEntityToDataMapper> {
  @Override
  public AddressEntityToDataMapper get() {
    return newInstance();
  }

  public static AddressEntityToDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressEntityToDataMapper newInstance() {
    return new AddressEntityToDataMapper();
  }

  public static final class InstanceHolder {
    private static final AddressEntityToDataMapper_Factory INSTANCE = new AddressEntityToDataMapper_Factory();

    private InstanceHolder() {}
  }
}
