package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import javax.inject.Provider;

/**
 * Provides DocumentTypeEntityToDataMapper instances, which need no dependencies. create() always
 * returns the single factory in SingletonHolder, while get() and newInstance() construct a new
 * mapper on every call.
 */
public final class DocumentTypeEntityToDataMapper_Factory implements Provider<DocumentTypeEntityToDataMapper> {
   @Override
   public DocumentTypeEntityToDataMapper get() {
      return newInstance();
   }

   public static DocumentTypeEntityToDataMapper_Factory create() {
      return DocumentTypeEntityToDataMapper_Factory.SingletonHolder.INSTANCE;
   }

   public static DocumentTypeEntityToDataMapper newInstance() {
      return new DocumentTypeEntityToDataMapper();
   }

   /**
    * The shared factory is only created when this holder is first accessed, through create().
    */
   public static final class SingletonHolder {
      public static final DocumentTypeEntityToDataMapper_Factory INSTANCE = new DocumentTypeEntityToDataMapper_Factory();
   }
}
