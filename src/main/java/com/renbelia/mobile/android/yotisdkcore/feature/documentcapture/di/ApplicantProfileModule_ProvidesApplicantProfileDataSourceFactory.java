/*
 * Binds IApplicantProfileDataSource by asking an ApplicantProfileModule instance to return the
 * concrete ApplicantProfileRemoteDataSource as the interface. Unlike the factories that use a
 * module singleton, this one receives the module instance and stores it, so the caller must supply
 * a module to create(). Each get() resolves the remote data source, hands it to the module and
 * rejects a null result.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.IApplicantProfileDataSource;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote.ApplicantProfileRemoteDataSource;

import dagger.internal.Preconditions;

public final class ApplicantProfileModule_ProvidesApplicantProfileDataSourceFactory implements Provider<IApplicantProfileDataSource> {
   /**
    * The module instance is kept for the factory's lifetime and reused on every get(). It must not
    * be null, because get() calls a method on it.
    */
   private final ApplicantProfileModule module;
   private final Provider<ApplicantProfileRemoteDataSource> actualProvider;

   public ApplicantProfileModule_ProvidesApplicantProfileDataSourceFactory(ApplicantProfileModule module, Provider<ApplicantProfileRemoteDataSource> actualProvider) {
      this.module = module;
      this.actualProvider = actualProvider;
   }

   @Override
   public IApplicantProfileDataSource get() {
      return providesApplicantProfileDataSource(this.module, this.actualProvider.get());
   }

   public static ApplicantProfileModule_ProvidesApplicantProfileDataSourceFactory create(ApplicantProfileModule module, Provider<ApplicantProfileRemoteDataSource> actualProvider) {
      return new ApplicantProfileModule_ProvidesApplicantProfileDataSourceFactory(module, actualProvider);
   }

   public static IApplicantProfileDataSource providesApplicantProfileDataSource(ApplicantProfileModule module, ApplicantProfileRemoteDataSource actual) {
      IApplicantProfileDataSource dataSource = module.providesApplicantProfileDataSource(actual);
      Preconditions.checkNotNull(dataSource);
      return dataSource;
   }
}
