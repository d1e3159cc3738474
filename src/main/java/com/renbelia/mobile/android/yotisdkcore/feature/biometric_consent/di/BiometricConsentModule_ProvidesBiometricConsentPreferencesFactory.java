/*
 * Supplies the SharedPreferences used for biometric consent by passing the application Context to
 * the BiometricConsentModule singleton. The Context is resolved from its provider on each get()
 * call, and the module's result is null-checked before it is returned.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory implements Provider<SharedPreferences> {
   private final Provider<Context> applicationContextProvider;

   public BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory(Provider<Context> applicationContextProvider) {
      this.applicationContextProvider = applicationContextProvider;
   }

   @Override
   public SharedPreferences get() {
      return providesBiometricConsentPreferences(this.applicationContextProvider.get());
   }

   public static BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory create(Provider<Context> applicationContextProvider) {
      return new BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory(applicationContextProvider);
   }

   public static SharedPreferences providesBiometricConsentPreferences(Context context) {
      SharedPreferences preferences = BiometricConsentModule.INSTANCE.providesBiometricConsentPreferences(context);
      // A null SharedPreferences from the module fails here with a NullPointerException rather
      // than later, at first use.
      Preconditions.checkNotNull(preferences);
      return preferences;
   }
}
