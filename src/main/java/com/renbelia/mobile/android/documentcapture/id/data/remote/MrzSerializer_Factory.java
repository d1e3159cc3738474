/*
 * Supplies MrzSerializer instances through a javax.inject Provider: every get or newInstance call
 * constructs a new serializer, and create returns the single factory kept in InstanceHolder.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote;

import javax.inject.Provider;

public final class MrzSerializer_Factory implements Provider<MrzSerializer> {
  @Override
  public MrzSerializer get() {
    return newInstance();
  }

  public static MrzSerializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MrzSerializer newInstance() {
    return new MrzSerializer();
  }

  public static final class InstanceHolder {
    private static final MrzSerializer_Factory INSTANCE = new MrzSerializer_Factory();

    private InstanceHolder() {}
  }
}
