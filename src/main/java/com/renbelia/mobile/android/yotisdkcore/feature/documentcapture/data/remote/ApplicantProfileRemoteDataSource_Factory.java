/*
 * Creates an ApplicantProfileRemoteDataSource around an ApplicantProfileApiService resolved from
 * its provider. The api service is looked up again on each get(), and newInstance() wraps whatever
 * service it receives in a new data source.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote;

import javax.inject.Provider;

public final class ApplicantProfileRemoteDataSource_Factory implements Provider<ApplicantProfileRemoteDataSource> {
   /**
    * Kept as a provider so that the api service is obtained only when a data source is requested.
    */
   private final Provider<ApplicantProfileApiService> apiServiceProvider;

   public ApplicantProfileRemoteDataSource_Factory(Provider<ApplicantProfileApiService> apiServiceProvider) {
      this.apiServiceProvider = apiServiceProvider;
   }

   @Override
   public ApplicantProfileRemoteDataSource get() {
      return newInstance(this.apiServiceProvider.get());
   }

   public static ApplicantProfileRemoteDataSource_Factory create(Provider<ApplicantProfileApiService> apiServiceProvider) {
      return new ApplicantProfileRemoteDataSource_Factory(apiServiceProvider);
   }

   public static ApplicantProfileRemoteDataSource newInstance(ApplicantProfileApiService apiService) {
      return new ApplicantProfileRemoteDataSource(apiService);
   }
}
