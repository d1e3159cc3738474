/*
 * Supplies the DocumentEducationalArgumentsToViewDataMapper that SelectionModule provides. get()
 * passes the stored module to the static helper, which calls the module's method and checks the
 * result for null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalArgumentsToViewDataMapper;

import dagger.internal.Preconditions;

public final class SelectionModule_ProvidesDocumentEducationalArgumentsToViewDataMapperFactory implements Factory<DocumentEducationalArgumentsToViewDataMapper> {
  /**
   * The only field. Since no mapper is cached, repeated get() calls each reach the module again.
   */
  public final SelectionModule module;

  public SelectionModule_ProvidesDocumentEducationalArgumentsToViewDataMapperFactory(
      SelectionModule module) {
    this.module = module;
  }

  @Override
  public DocumentEducationalArgumentsToViewDataMapper get() {
    return providesDocumentEducationalArgumentsToViewDataMapper(module);
  }

  public static SelectionModule_ProvidesDocumentEducationalArgumentsToViewDataMapperFactory create(
      SelectionModule module) {
    return new SelectionModule_ProvidesDocumentEducationalArgumentsToViewDataMapperFactory(module);
  }

  public static DocumentEducationalArgumentsToViewDataMapper providesDocumentEducationalArgumentsToViewDataMapper(
      SelectionModule instance) {
    // A null mapper here makes the next call throw NullPointerException, so get() cannot hand out
    // null.
    DocumentEducationalArgumentsToViewDataMapper mapper = instance.providesDocumentEducationalArgumentsToViewDataMapper();
    // Preconditions.checkNotNullFromProvides sees the mapper first. The object returned is the one the module created.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
