/*
 * Builds IdDocumentScanGuidelinesViewModel from three dependencies: a helper factory, a repository
 * of document resource entities, and the mapper that turns document type entities into guideline
 * view data. Each dependency sits behind its own provider, held in a public field and read only
 * when get runs. create stores the providers, get resolves all three and hands them to
 * newInstance, and newInstance passes them to the constructor in the same order.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.id.guidelines.DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory;

public final class IdDocumentScanGuidelinesViewModel_Factory implements Factory<IdDocumentScanGuidelinesViewModel> {
  public final Provider<DocumentViewModelHelperFactory> helperFactoryProvider;

  /**
   * The repository is typed to IDocumentResourceEntity, so any provider given here must yield a
   * repository with that exact type argument.
   */
  public final Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;

  /**
   * The mapper type here is the one that
   * DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory constructs with no
   * arguments.
   */
  public final Provider<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider;

  public IdDocumentScanGuidelinesViewModel_Factory(
      Provider<DocumentViewModelHelperFactory> helperFactoryProvider,
      Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider,
      Provider<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider) {
    this.helperFactoryProvider = helperFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewDataMapperProvider = viewDataMapperProvider;
  }

  @Override
  public IdDocumentScanGuidelinesViewModel get() {
    // Java evaluates arguments left to right, so if the helper factory provider throws, the
    // repository and mapper providers are never asked.
    return newInstance(helperFactoryProvider.get(), repositoryProvider.get(), viewDataMapperProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public static IdDocumentScanGuidelinesViewModel_Factory create(
      Provider<DocumentViewModelHelperFactory> helperFactoryProvider,
      Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider,
      Provider<DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper> viewDataMapperProvider) {
    return new IdDocumentScanGuidelinesViewModel_Factory(helperFactoryProvider, repositoryProvider, viewDataMapperProvider);
  }

  /**
   * The argument order matches the constructor: helper factory, then repository, then view data
   * mapper.
   */
  public static IdDocumentScanGuidelinesViewModel newInstance(
      DocumentViewModelHelperFactory helperFactory,
      IDocumentResourceRepository<IDocumentResourceEntity> repository,
      DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper viewDataMapper) {
    return new IdDocumentScanGuidelinesViewModel(helperFactory, repository, viewDataMapper);
  }
}
