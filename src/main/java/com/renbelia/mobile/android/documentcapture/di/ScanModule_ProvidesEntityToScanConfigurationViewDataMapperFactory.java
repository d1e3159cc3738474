/*
 * Supplies the Mapper from IDocumentResourceEntity to IScanConfigurationViewData that ScanModule
 * provides. get() forwards the stored module to the static helper, which calls the module and
 * checks the result for null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;

import dagger.internal.Preconditions;

public final class ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory implements Factory<Mapper<IDocumentResourceEntity, IScanConfigurationViewData>> {
  /**
   * The only state. No mapper is stored, so each get() calls the module's provider method again.
   */
  public final ScanModule module;

  public ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory(ScanModule module) {
    this.module = module;
  }

  @Override
  public Mapper<IDocumentResourceEntity, IScanConfigurationViewData> get() {
    return providesEntityToScanConfigurationViewDataMapper(module);
  }

  public static ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory create(
      ScanModule module) {
    return new ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory(module);
  }

  public static Mapper<IDocumentResourceEntity, IScanConfigurationViewData> providesEntityToScanConfigurationViewDataMapper(
      ScanModule instance) {
    // If the module returns null, the check below throws NullPointerException and get() produces
    // no mapper.
    Mapper<IDocumentResourceEntity, IScanConfigurationViewData> mapper = instance.providesEntityToScanConfigurationViewDataMapper();
    // After Preconditions.checkNotNullFromProvides, the mapper instance the module returned is handed back unchanged.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
