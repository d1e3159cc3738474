package com.renbelia.mobile.android.documentcapture.id.data;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.data.PageInfoEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.ChipMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

/**
 * The mapper built here comes from the data2 package, although this factory sits in data. The
 * imports must point there for the types to line up.
 */
public final class DocumentEntityToDataMapper_Factory implements a_2<DocumentEntityToDataMapper> {
    public final a_2<PageInfoEntityToDataMapper> pageInfoMapperProvider;
    public final a_2<DocumentTypeEntityToDataMapper> documentTypeMapperProvider;
    /**
     * The field is named for NFC entities but holds a ChipMapper supplier. It is passed as the
     * third constructor argument.
     */
    public final a_2<ChipMapper> nfcEntityMapperProvider;

    public DocumentEntityToDataMapper_Factory(a_2<PageInfoEntityToDataMapper> pageInfoMapperProvider, a_2<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, a_2<ChipMapper> nfcEntityMapperProvider) {
        this.pageInfoMapperProvider = pageInfoMapperProvider;
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.nfcEntityMapperProvider = nfcEntityMapperProvider;
    }

    public static DocumentEntityToDataMapper_Factory create(a_2<PageInfoEntityToDataMapper> pageInfoMapperProvider, a_2<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, a_2<ChipMapper> nfcEntityMapperProvider) {
        return new DocumentEntityToDataMapper_Factory(pageInfoMapperProvider, documentTypeMapperProvider, nfcEntityMapperProvider);
    }

    public static DocumentEntityToDataMapper newInstance(PageInfoEntityToDataMapper pageInfoEntityToDataMapper, DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper, ChipMapper chipMapper) {
        return new DocumentEntityToDataMapper(pageInfoEntityToDataMapper, documentTypeEntityToDataMapper, chipMapper);
    }

    @Override
    public DocumentEntityToDataMapper get() {
        // Suppliers are read in constructor order: page info, document type, then chip mapper. A
        // new mapper is built each call.
        return newInstance(this.pageInfoMapperProvider.get(), this.documentTypeMapperProvider.get(), this.nfcEntityMapperProvider.get());
    }
}
