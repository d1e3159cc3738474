/*
 * Supplies SessionPathInterceptor objects built around a Session: get() reads the session provider
 * and passes the value to newInstance, which calls the constructor directly.
 */
package com.renbelia.mobile.android.remote.interceptor;

import com.renbelia.mobile.android.remote.model.Session;

import javax.inject.Provider;

public final class SessionIdInterceptor_Factory implements Provider<SessionPathInterceptor> {
  public final Provider<Session> sessionProvider;

  public SessionIdInterceptor_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SessionPathInterceptor get() {
    return newInstance(sessionProvider.get());
  }

  public static SessionIdInterceptor_Factory create(Provider<Session> sessionProvider) {
    return new SessionIdInterceptor_Factory(sessionProvider);
  }

  /**
   * Usable without the provider when a Session is already at hand; no checks are made on the
   * argument.
   */
  public static SessionPathInterceptor newInstance(Session session) {
    return new SessionPathInterceptor(session);
  }
}
