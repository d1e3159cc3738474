/*
 * Supplies DocumentSchemeAssessmentEntityToValidityCheckRequestMapper instances to Dagger by
 * taking its single DocumentTypeEntityToDataMapper dependency from a provider and passing it to
 * the mapper's constructor. create wraps a provider in this factory, newInstance builds a mapper
 * from a dependency the caller already holds, and get joins the two.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.data;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

public final class DocumentSchemeAssessmentEntityToValidityCheckRequestMapper_Factory implements Provider<DocumentSchemeAssessmentEntityToValidityCheckRequestMapper> {
    /**
     * Read again on every get call, so whether mappers share one DocumentTypeEntityToDataMapper
     * depends on how this provider is scoped.
     */
    private final Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider;

    public DocumentSchemeAssessmentEntityToValidityCheckRequestMapper_Factory(Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider) {
        this.documentTypeEntityToDataMapperProvider = documentTypeEntityToDataMapperProvider;
    }

    public static DocumentSchemeAssessmentEntityToValidityCheckRequestMapper_Factory create(Provider<DocumentTypeEntityToDataMapper> documentTypeEntityToDataMapperProvider) {
        return new DocumentSchemeAssessmentEntityToValidityCheckRequestMapper_Factory(documentTypeEntityToDataMapperProvider);
    }

    public static DocumentSchemeAssessmentEntityToValidityCheckRequestMapper newInstance(DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper) {
        return new DocumentSchemeAssessmentEntityToValidityCheckRequestMapper(documentTypeEntityToDataMapper);
    }

    @Override
    public DocumentSchemeAssessmentEntityToValidityCheckRequestMapper get() {
        return newInstance(this.documentTypeEntityToDataMapperProvider.get());
    }
}
