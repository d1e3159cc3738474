/*
 * Supplies the Mapper from DocumentRequirementEntity to DocumentSelectionViewData that
 * SelectionModule provides. get() and the static helper share one path: call the module, reject a
 * null result, return the mapper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity;

import dagger.internal.Preconditions;

public final class SelectionModule_ProvidesEntityToSelectionViewDataFactory implements Factory<Mapper<DocumentRequirementEntity, DocumentSelectionViewData>> {
  /**
   * Kept for every later get(). This class stores no mapper, so each call goes to the module
   * again.
   */
  public final SelectionModule module;

  public SelectionModule_ProvidesEntityToSelectionViewDataFactory(SelectionModule module) {
    this.module = module;
  }

  @Override
  public Mapper<DocumentRequirementEntity, DocumentSelectionViewData> get() {
    return providesEntityToSelectionViewData(module);
  }

  public static SelectionModule_ProvidesEntityToSelectionViewDataFactory create(
      SelectionModule module) {
    // Gives the same result as calling the constructor; the module is not used until get().
    return new SelectionModule_ProvidesEntityToSelectionViewDataFactory(module);
  }

  public static Mapper<DocumentRequirementEntity, DocumentSelectionViewData> providesEntityToSelectionViewData(
      SelectionModule instance) {
    // When the module returns null, the check that follows throws NullPointerException and nothing
    // is returned.
    Mapper<DocumentRequirementEntity, DocumentSelectionViewData> mapper = instance.providesEntityToSelectionViewData();
    // Runs Preconditions.checkNotNullFromProvides on the module's mapper and returns that same instance, with no wrapping or
    // copying here.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
