package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import javax.inject.Provider;

/**
 * Provides DocumentTypeDataToEntityMapper instances, which need no dependencies. create() always
 * returns the single factory in SingletonHolder, while get() and newInstance() construct a new
 * mapper on every call.
 */
public final class DocumentTypeDataToEntityMapper_Factory implements Provider<DocumentTypeDataToEntityMapper> {
   @Override
   public DocumentTypeDataToEntityMapper get() {
      return newInstance();
   }

   public static DocumentTypeDataToEntityMapper_Factory create() {
      return DocumentTypeDataToEntityMapper_Factory.SingletonHolder.INSTANCE;
   }

   public static DocumentTypeDataToEntityMapper newInstance() {
      return new DocumentTypeDataToEntityMapper();
   }

   /**
    * The shared factory is only created when this holder is first accessed, through create().
    */
   public static final class SingletonHolder {
      public static final DocumentTypeDataToEntityMapper_Factory INSTANCE = new DocumentTypeDataToEntityMapper_Factory();
   }
}
