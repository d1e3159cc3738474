package com.renbelia.mobile.android.documentcapture.id.view.guidelines;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.id.guidelines.DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory;

/**
 * Holds one source per view model argument; get() reads all three on every call and builds a fresh
 * view model.
 */
public final class IdDocumentScanGuidelinesViewModel_Factory implements a_2<IdDocumentScanGuidelinesViewModel> {
  public final a_2<DocumentViewModelHelperFactory> helperFactoryProvider;

  public final a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;

  public final a_2<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider;

  /**
   * The three arguments are stored unchanged, and nothing is read from them until get().
   */
  public IdDocumentScanGuidelinesViewModel_Factory(
      a_2<DocumentViewModelHelperFactory> helperFactoryProvider,
      a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider,
      a_2<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider) {
    this.helperFactoryProvider = helperFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewDataMapperProvider = viewDataMapperProvider;
  }

  @Override
  public IdDocumentScanGuidelinesViewModel get() {
    // The three get() calls run left to right before the constructor, so a throw in one skips the
    // ones after it.
    return newInstance(helperFactoryProvider.get(), repositoryProvider.get(), viewDataMapperProvider.get());
  }

  public static IdDocumentScanGuidelinesViewModel_Factory create(
      a_2<DocumentViewModelHelperFactory> helperFactoryProvider,
      a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider,
      a_2<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider) {
    return new IdDocumentScanGuidelinesViewModel_Factory(helperFactoryProvider, repositoryProvider, viewDataMapperProvider);
  }

  /**
   * This bypasses the stored fields, so a caller that already holds the values needs no factory.
   */
  public static IdDocumentScanGuidelinesViewModel newInstance(
      DocumentViewModelHelperFactory helperFactory,
      IDocumentResourceRepository<IDocumentResourceEntity> repository,
      DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper viewDataMapper) {
    return new IdDocumentScanGuidelinesViewModel(helperFactory, repository, viewDataMapper);
  }
}
