/*
 * Assembles DocumentSelectionViewModel objects for Dagger from eight providers. They cover a
 * helper factory, the session status, mappers between requirement entities, view data, failures
 * and session status types, and the capture configuration. create() and the constructor only store
 * the providers. Every get() call resolves all eight in a fixed order and forwards them to
 * newInstance(), which passes them by position to the view model constructor. A change to that
 * constructor's parameter list must be mirrored in the field list, both constructors here, get()
 * and newInstance().
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.documentcapture.domain.DocumentFeatureErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity;

public final class DocumentSelectionViewModel_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider viewModelHelperFactoryProvider;
    /**
     * Supplies the SessionStatus value itself. It is resolved on each get() call and handed to the
     * new view model.
     */
    public final dagger.internal.Provider sessionStatusProvider;
    /**
     * Supplies the Mapper from DocumentRequirementEntity to DocumentSelectionViewData. As with the
     * other generic mapper below, its type arguments appear only in the constructor signature, not
     * in the raw field.
     */
    public final dagger.internal.Provider requirementMapperProvider;
    public final dagger.internal.Provider viewDataToEntityMapperProvider;
    /**
     * Supplies the Mapper from Throwable to YdsFailure, the second generic Mapper dependency.
     */
    public final dagger.internal.Provider failureMapperProvider;
    public final dagger.internal.Provider ydsFailureMapperProvider;
    public final dagger.internal.Provider errorMapperProvider;
    public final dagger.internal.Provider configurationProvider;

    public DocumentSelectionViewModel_Factory(dagger.internal.Provider<DocumentViewModelHelperFactory> viewModelHelperFactoryProvider, dagger.internal.Provider<SessionStatus> sessionStatusProvider, dagger.internal.Provider<Mapper<DocumentRequirementEntity, DocumentSelectionViewData>> requirementMapperProvider, dagger.internal.Provider<DocumentTypeViewDataToEntityMapper> viewDataToEntityMapperProvider, dagger.internal.Provider<Mapper<Throwable, YdsFailure>> failureMapperProvider, dagger.internal.Provider<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider, dagger.internal.Provider<DocumentFeatureErrorToSessionStatusTypeMapper> errorMapperProvider, dagger.internal.Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.viewModelHelperFactoryProvider = viewModelHelperFactoryProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.requirementMapperProvider = requirementMapperProvider;
        this.viewDataToEntityMapperProvider = viewDataToEntityMapperProvider;
        this.failureMapperProvider = failureMapperProvider;
        this.ydsFailureMapperProvider = ydsFailureMapperProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    public static DocumentSelectionViewModel_Factory create(dagger.internal.Provider<DocumentViewModelHelperFactory> viewModelHelperFactoryProvider, dagger.internal.Provider<SessionStatus> sessionStatusProvider, dagger.internal.Provider<Mapper<DocumentRequirementEntity, DocumentSelectionViewData>> requirementMapperProvider, dagger.internal.Provider<DocumentTypeViewDataToEntityMapper> viewDataToEntityMapperProvider, dagger.internal.Provider<Mapper<Throwable, YdsFailure>> failureMapperProvider, dagger.internal.Provider<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider, dagger.internal.Provider<DocumentFeatureErrorToSessionStatusTypeMapper> errorMapperProvider, dagger.internal.Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentSelectionViewModel_Factory(viewModelHelperFactoryProvider, sessionStatusProvider, requirementMapperProvider, viewDataToEntityMapperProvider, failureMapperProvider, ydsFailureMapperProvider, errorMapperProvider, configurationProvider);
    }

    @Override
    public DocumentSelectionViewModel get() {
        // Both Mapper values are cast to the raw Mapper type, so the compiler cannot tell them
        // apart here. The requirement mapper must stay in third position and the failure mapper in
        // fifth. If they were swapped, the view model would receive the wrong mapper, and the
        // mix-up would only show at run time.
        return newInstance((DocumentViewModelHelperFactory) this.viewModelHelperFactoryProvider.get(), (SessionStatus) this.sessionStatusProvider.get(), (Mapper) this.requirementMapperProvider.get(), (DocumentTypeViewDataToEntityMapper) this.viewDataToEntityMapperProvider.get(), (Mapper) this.failureMapperProvider.get(), (YdsFailureToFailureViewDataMapper) this.ydsFailureMapperProvider.get(), (DocumentFeatureErrorToSessionStatusTypeMapper) this.errorMapperProvider.get(), (DocumentCaptureConfiguration) this.configurationProvider.get());
    }

    /**
     * The parameters mapper and mapper2 differ only in their generic types, and the same
     * positional rule applies to callers that use this method directly.
     */
    public static DocumentSelectionViewModel newInstance(DocumentViewModelHelperFactory documentViewModelHelperFactory, SessionStatus sessionStatus, Mapper<DocumentRequirementEntity, DocumentSelectionViewData> mapper, DocumentTypeViewDataToEntityMapper documentTypeViewDataToEntityMapper, Mapper<Throwable, YdsFailure> mapper2, YdsFailureToFailureViewDataMapper ydsFailureToFailureViewDataMapper, DocumentFeatureErrorToSessionStatusTypeMapper documentFeatureErrorToSessionStatusTypeMapper, DocumentCaptureConfiguration documentCaptureConfiguration) {
        return new DocumentSelectionViewModel(documentViewModelHelperFactory, sessionStatus, mapper, documentTypeViewDataToEntityMapper, mapper2, ydsFailureToFailureViewDataMapper, documentFeatureErrorToSessionStatusTypeMapper, documentCaptureConfiguration);
    }
}
