package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import W6.c_2;

import a8.a_2;

import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotisdkcore.core.view.ObjectiveEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.UiSessionProperties;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.ImageSizeReductionConfigurationEntity;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.DocumentCaptureProperties;

/**
 * Gathers the eight collaborators of DocumentRequirementEntityToStepViewDataMapper and passes them
 * to its constructor.
 */
public final class DocumentRequirementEntityToStepViewDataMapper_Factory implements a_2 {

    /**
     * Field order does not matter. The argument order of the constructor, create, newInstance and
     * the mapper's own constructor is one fixed sequence and must change in all four together.
     */
    private final a_2<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider;
    /**
     * Supplies an ObjectiveEntityToViewDataMapper, even though the field name says ObjectiveType.
     */
    private final a_2<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider;
    private final a_2<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider;
    private final a_2<c_2> demonymProvider;
    private final a_2<Session> sessionProvider;
    private final a_2<DocumentCaptureProperties> capturePropertiesProvider;
    private final a_2<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider;
    private final a_2<UiSessionProperties> uiSessionPropertiesProvider;

    public DocumentRequirementEntityToStepViewDataMapper_Factory(a_2<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider, a_2<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider, a_2<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider, a_2<c_2> demonymProvider, a_2<Session> sessionProvider, a_2<DocumentCaptureProperties> capturePropertiesProvider, a_2<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider, a_2<UiSessionProperties> uiSessionPropertiesProvider) {
        this.documentTypeEntityToViewDataMapperProvider = documentTypeEntityToViewDataMapperProvider;
        this.objectiveTypeToViewDataMapperProvider = objectiveTypeToViewDataMapperProvider;
        this.documentCaptureStepEnumeratorProvider = documentCaptureStepEnumeratorProvider;
        this.demonymProvider = demonymProvider;
        this.sessionProvider = sessionProvider;
        this.capturePropertiesProvider = capturePropertiesProvider;
        this.imageSizeReductionConfigurationProvider = imageSizeReductionConfigurationProvider;
        this.uiSessionPropertiesProvider = uiSessionPropertiesProvider;
    }

    public static DocumentRequirementEntityToStepViewDataMapper_Factory create(a_2<DocumentTypeEntityToViewDataMapper> documentTypeEntityToViewDataMapperProvider, a_2<ObjectiveEntityToViewDataMapper> objectiveTypeToViewDataMapperProvider, a_2<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider, a_2<c_2> demonymProvider, a_2<Session> sessionProvider, a_2<DocumentCaptureProperties> capturePropertiesProvider, a_2<ImageSizeReductionConfigurationEntity.Provider> imageSizeReductionConfigurationProvider, a_2<UiSessionProperties> uiSessionPropertiesProvider) {
        return new DocumentRequirementEntityToStepViewDataMapper_Factory(documentTypeEntityToViewDataMapperProvider, objectiveTypeToViewDataMapperProvider, documentCaptureStepEnumeratorProvider, demonymProvider, sessionProvider, capturePropertiesProvider, imageSizeReductionConfigurationProvider, uiSessionPropertiesProvider);
    }

    /**
     * The eight arguments go to the mapper's constructor in exactly this order. The types are all
     * distinct, so a swapped pair fails to compile instead of wiring the wrong object.
     */
    public static DocumentRequirementEntityToStepViewDataMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeEntityToViewDataMapper, ObjectiveEntityToViewDataMapper objectiveEntityToViewDataMapper, DocumentCaptureStepEnumerator documentCaptureStepEnumerator, c_2 demonyms, Session session, DocumentCaptureProperties documentCaptureProperties, ImageSizeReductionConfigurationEntity.Provider provider, UiSessionProperties uiSessionProperties) {
        return new DocumentRequirementEntityToStepViewDataMapper(documentTypeEntityToViewDataMapper, objectiveEntityToViewDataMapper, documentCaptureStepEnumerator, demonyms, session, documentCaptureProperties, provider, uiSessionProperties);
    }

    @Override
    public DocumentRequirementEntityToStepViewDataMapper get() {
        // Each get() draws one value from every provider, left to right in constructor order, and
        // builds a new mapper. If any provider throws, no mapper is created and later providers
        // are not asked.
        return newInstance(this.documentTypeEntityToViewDataMapperProvider.get(), this.objectiveTypeToViewDataMapperProvider.get(), this.documentCaptureStepEnumeratorProvider.get(), this.demonymProvider.get(), this.sessionProvider.get(), this.capturePropertiesProvider.get(), this.imageSizeReductionConfigurationProvider.get(), this.uiSessionPropertiesProvider.get());
    }
}
