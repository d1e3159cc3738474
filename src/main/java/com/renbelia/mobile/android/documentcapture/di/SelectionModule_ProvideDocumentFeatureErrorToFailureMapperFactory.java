/*
 * Supplies the Mapper<Throwable, YdsFailure> that SelectionModule provides, taking it from the
 * held module on each get() through the static helper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure;

import dagger.internal.Preconditions;

public final class SelectionModule_ProvideDocumentFeatureErrorToFailureMapperFactory implements Factory<Mapper<Throwable, YdsFailure>> {
  /**
   * Set by the constructor and never replaced. Each get() asks this module again, since no mapper
   * is kept.
   */
  public final SelectionModule module;

  public SelectionModule_ProvideDocumentFeatureErrorToFailureMapperFactory(SelectionModule module) {
    this.module = module;
  }

  @Override
  public Mapper<Throwable, YdsFailure> get() {
    // Delegates to the static helper, so both entry points run the same null check.
    return provideDocumentFeatureErrorToFailureMapper(module);
  }

  public static SelectionModule_ProvideDocumentFeatureErrorToFailureMapperFactory create(
      SelectionModule module) {
    return new SelectionModule_ProvideDocumentFeatureErrorToFailureMapperFactory(module);
  }

  public static Mapper<Throwable, YdsFailure> provideDocumentFeatureErrorToFailureMapper(
      SelectionModule instance) {
    // Should the module return null, the following check throws NullPointerException rather than
    // passing null on.
    Mapper<Throwable, YdsFailure> mapper = instance.provideDocumentFeatureErrorToFailureMapper();
    // The mapper is passed through Preconditions.checkNotNullFromProvides, then the module's own reference is returned.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
