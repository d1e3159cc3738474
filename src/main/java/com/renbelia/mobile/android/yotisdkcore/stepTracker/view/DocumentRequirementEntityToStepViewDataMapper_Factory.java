/*
 * Assembles a DocumentRequirementEntityToStepViewDataMapper from eight collaborators: two other
 * view-data mappers, the step enumerator, a c_2 value, the Session, the document capture
 * properties, an image-size-reduction configuration provider and the UI session properties. The
 * constructor only stores providers, and nothing is resolved until get(). get() calls each
 * provider once and passes the results to newInstance in the order the mapper's constructor
 * expects, and every call yields a new mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import W6.c_2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotisdkcore.core.view.ObjectiveEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.UiSessionProperties;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.ImageSizeReductionConfigurationEntity;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.DocumentCaptureProperties;

public final class DocumentRequirementEntityToStepViewDataMapper_Factory implements Factory {

    private final Provider<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider;
    /**
     * Named for objective types, it holds an ObjectiveEntityToViewDataMapper provider that fills
     * the mapper's second constructor slot.
     */
    private final Provider<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider;
    private final Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider;
    private final Provider<c_2> demonymProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<DocumentCaptureProperties> capturePropertiesProvider;
    /**
     * This is a Provider of ImageSizeReductionConfigurationEntity.Provider, and get() unwraps only
     * the outer layer, so the mapper receives the inner provider object itself rather than a
     * configuration entity.
     */
    private final Provider<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider;
    private final Provider<UiSessionProperties> uiSessionPropertiesProvider;

    /**
     * This parameter order is what create() and its callers rely on, and it is separate from the
     * field declaration order. Reordering fields is harmless, but reordering parameters changes
     * every call site.
     */
    public DocumentRequirementEntityToStepViewDataMapper_Factory(Provider<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider, Provider<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider, Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider, Provider<c_2> demonymProvider, Provider<Session> sessionProvider, Provider<DocumentCaptureProperties> capturePropertiesProvider, Provider<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider, Provider<UiSessionProperties> uiSessionPropertiesProvider) {
        this.documentTypeEntityToViewDataMapperProvider = documentTypeEntityToViewDataMapperProvider;
        this.objectiveTypeToViewDataMapperProvider = objectiveTypeToViewDataMapperProvider;
        this.documentCaptureStepEnumeratorProvider = documentCaptureStepEnumeratorProvider;
        this.demonymProvider = demonymProvider;
        this.sessionProvider = sessionProvider;
        this.capturePropertiesProvider = capturePropertiesProvider;
        this.imageSizeReductionConfigurationProvider = imageSizeReductionConfigurationProvider;
        this.uiSessionPropertiesProvider = uiSessionPropertiesProvider;
    }

    public static DocumentRequirementEntityToStepViewDataMapper_Factory create(Provider<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider, Provider<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider, Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider, Provider<c_2> demonymProvider, Provider<Session> sessionProvider, Provider<DocumentCaptureProperties> capturePropertiesProvider, Provider<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider, Provider<UiSessionProperties> uiSessionPropertiesProvider) {
        return new DocumentRequirementEntityToStepViewDataMapper_Factory(documentTypeEntityToViewDataMapperProvider, objectiveTypeToViewDataMapperProvider, documentCaptureStepEnumeratorProvider, demonymProvider, sessionProvider, capturePropertiesProvider, imageSizeReductionConfigurationProvider, uiSessionPropertiesProvider);
    }

    /**
     * Each argument goes straight to the mapper's constructor in the same position. The factory
     * adds no null checks of its own, so a null from any provider reaches the mapper unchanged.
     */
    public static DocumentRequirementEntityToStepViewDataMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeEntityToViewDataMapper, ObjectiveEntityToViewDataMapper objectiveEntityToViewDataMapper, DocumentCaptureStepEnumerator documentCaptureStepEnumerator, c_2 demonyms, Session session, DocumentCaptureProperties documentCaptureProperties, ImageSizeReductionConfigurationEntity.Provider provider, UiSessionProperties uiSessionProperties) {
        return new DocumentRequirementEntityToStepViewDataMapper(documentTypeEntityToViewDataMapper, objectiveEntityToViewDataMapper, documentCaptureStepEnumerator, demonyms, session, documentCaptureProperties, provider, uiSessionProperties);
    }

    @Override
    public DocumentRequirementEntityToStepViewDataMapper get() {
        // All eight providers are queried left to right, as Java evaluates arguments in that
        // order. If one throws, the providers after it are not called and no mapper is built.
        return newInstance(this.documentTypeEntityToViewDataMapperProvider.get(), this.objectiveTypeToViewDataMapperProvider.get(), this.documentCaptureStepEnumeratorProvider.get(), this.demonymProvider.get(), this.sessionProvider.get(), this.capturePropertiesProvider.get(), this.imageSizeReductionConfigurationProvider.get(), this.uiSessionPropertiesProvider.get());
    }
}
