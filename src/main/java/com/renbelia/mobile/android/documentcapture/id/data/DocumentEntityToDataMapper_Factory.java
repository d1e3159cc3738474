/*
 * Builds the data2 DocumentEntityToDataMapper for a Dagger graph out of three mappers: one for
 * page info, one for document types and a ChipMapper. The constructor and create only keep the
 * providers. get resolves all three in a fixed order and passes them to newInstance, which
 * forwards them to the mapper's constructor in the same positions.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.data.PageInfoEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.ChipMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

public final class DocumentEntityToDataMapper_Factory implements Factory<DocumentEntityToDataMapper> {
    /**
     * Supplies the page-info mapper, the first constructor argument.
     */
    public final Provider<PageInfoEntityToDataMapper> pageInfoMapperProvider;
    /**
     * Supplies the document-type mapper, the second constructor argument.
     */
    public final Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider;
    /**
     * Supplies the ChipMapper, passed as the third constructor argument.
     */
    public final Provider<ChipMapper> nfcEntityMapperProvider;

    public DocumentEntityToDataMapper_Factory(Provider<PageInfoEntityToDataMapper> pageInfoMapperProvider, Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, Provider<ChipMapper> nfcEntityMapperProvider) {
        this.pageInfoMapperProvider = pageInfoMapperProvider;
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.nfcEntityMapperProvider = nfcEntityMapperProvider;
    }

    public static DocumentEntityToDataMapper_Factory create(Provider<PageInfoEntityToDataMapper> pageInfoMapperProvider, Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, Provider<ChipMapper> nfcEntityMapperProvider) {
        return new DocumentEntityToDataMapper_Factory(pageInfoMapperProvider, documentTypeMapperProvider, nfcEntityMapperProvider);
    }

    public static DocumentEntityToDataMapper newInstance(PageInfoEntityToDataMapper pageInfoEntityToDataMapper, DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper, ChipMapper chipMapper) {
        return new DocumentEntityToDataMapper(pageInfoEntityToDataMapper, documentTypeEntityToDataMapper, chipMapper);
    }

    @Override
    public DocumentEntityToDataMapper get() {
        // Each of the three providers is read once per call, so every get yields a new mapper with
        // freshly resolved parts.
        return newInstance(this.pageInfoMapperProvider.get(), this.documentTypeMapperProvider.get(), this.nfcEntityMapperProvider.get());
    }
}
