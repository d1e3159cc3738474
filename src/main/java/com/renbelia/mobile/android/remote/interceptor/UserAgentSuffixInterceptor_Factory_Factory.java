/*
 * Supplies the nested UserAgentSuffixInterceptor.Factory, which needs no dependencies; create()
 * hands out one shared provider, while get() still builds a fresh Factory each time.
 */
package com.renbelia.mobile.android.remote.interceptor;

import javax.inject.Provider;

public final class UserAgentSuffixInterceptor_Factory_Factory implements Provider<UserAgentSuffixInterceptor.Factory> {
  @Override
  public UserAgentSuffixInterceptor.Factory get() {
    return newInstance();
  }

  public static UserAgentSuffixInterceptor_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentSuffixInterceptor.Factory newInstance() {
    return new UserAgentSuffixInterceptor.Factory();
  }

  /**
   * Holder idiom: INSTANCE is created once, when the JVM first initializes this class during a
   * create() call.
   */
  public abstract static class InstanceHolder {
    public static final UserAgentSuffixInterceptor_Factory_Factory INSTANCE = new UserAgentSuffixInterceptor_Factory_Factory();
  }
}
