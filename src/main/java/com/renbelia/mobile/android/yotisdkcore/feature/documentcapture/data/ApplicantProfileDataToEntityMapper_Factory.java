/*
 * Provides ApplicantProfileDataToEntityMapper instances, which take no dependencies. create()
 * returns one shared factory held in SingletonHolder, while get() and newInstance() build a new
 * mapper on every call.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import javax.inject.Provider;

public final class ApplicantProfileDataToEntityMapper_Factory implements Provider<ApplicantProfileDataToEntityMapper> {
   @Override
   public ApplicantProfileDataToEntityMapper get() {
      return newInstance();
   }

   public static ApplicantProfileDataToEntityMapper_Factory create() {
      return ApplicantProfileDataToEntityMapper_Factory.SingletonHolder.INSTANCE;
   }

   public static ApplicantProfileDataToEntityMapper newInstance() {
      return new ApplicantProfileDataToEntityMapper();
   }

   /**
    * The holder defers creating the shared factory until it is first accessed through create().
    */
   public static final class SingletonHolder {
      public static final ApplicantProfileDataToEntityMapper_Factory INSTANCE = new ApplicantProfileDataToEntityMapper_Factory();
   }
}
