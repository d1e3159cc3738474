/*
 * Provides AssessmentTypeEntityToDataMapper instances, which need no dependencies. create() always
 * hands back the one factory in SingletonHolder, but each get() or newInstance() call builds a
 * fresh mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import javax.inject.Provider;

public final class AssessmentTypeEntityToDataMapper_Factory implements Provider<AssessmentTypeEntityToDataMapper> {
   @Override
   public AssessmentTypeEntityToDataMapper get() {
      return newInstance();
   }

   public static AssessmentTypeEntityToDataMapper_Factory create() {
      return AssessmentTypeEntityToDataMapper_Factory.SingletonHolder.INSTANCE;
   }

   public static AssessmentTypeEntityToDataMapper newInstance() {
      return new AssessmentTypeEntityToDataMapper();
   }

   /**
    * The shared factory is created only when this holder is first touched, through create().
    */
   public static final class SingletonHolder {
      public static final AssessmentTypeEntityToDataMapper_Factory INSTANCE = new AssessmentTypeEntityToDataMapper_Factory();
   }
}
