/*
 * Creates DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper objects, which take no
 * constructor arguments. The factory itself holds no state, so one shared instance is kept in a
 * nested holder and returned by create.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.id.guidelines.DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper;

public final class DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory implements Factory<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> {
  @Override
  public DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper get() {
    return newInstance();
  }

  public static DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory create() {
    // Returns the same factory object every time, but get on it still creates a new mapper per
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper newInstance() {
    return new DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper();
  }

  /**
   * The JVM initialises this holder class on first access, so INSTANCE is created lazily and only
   * once without explicit locking.
   */
  public static final class InstanceHolder {
    public static final DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory INSTANCE = new DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory();
  }
}
