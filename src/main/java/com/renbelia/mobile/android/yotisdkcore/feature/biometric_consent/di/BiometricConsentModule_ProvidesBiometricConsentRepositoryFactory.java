/*
 * Exposes the concrete BiometricConsentRepository as an IBiometricConsentRepository by passing it
 * through BiometricConsentModule, so consumers depend on the domain interface and not the
 * data-layer class. Each get() resolves the concrete repository from its provider, then lets the
 * module return it as the interface.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.IBiometricConsentRepository;

import dagger.internal.Preconditions;

public final class BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory implements Provider<IBiometricConsentRepository> {
   private final Provider<BiometricConsentRepository> repositoryProvider;

   public BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory(Provider<BiometricConsentRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public IBiometricConsentRepository get() {
      return providesBiometricConsentRepository(this.repositoryProvider.get());
   }

   public static BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory create(Provider<BiometricConsentRepository> repositoryProvider) {
      return new BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory(repositoryProvider);
   }

   public static IBiometricConsentRepository providesBiometricConsentRepository(BiometricConsentRepository repository) {
      IBiometricConsentRepository providedRepository = BiometricConsentModule.INSTANCE.providesBiometricConsentRepository(repository);
      // The module's return value is checked for null. A null causes a NullPointerException
      // instead of giving consumers an empty binding.
      Preconditions.checkNotNull(providedRepository);
      return providedRepository;
   }
}
