/*
 * Dagger module whose single abstract @Binds method supplies
 * DocumentResourceConfigurationRepository wherever
 * ResourceConfigurationRepository<DocumentResourceConfigEntity> is requested. No instance is
 * created here, so the concrete repository must itself be obtainable from the graph.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.data.DocumentResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import dagger.Binds
import dagger.Module

@Module
internal interface DocumentResourceConfigurationModule {

    // binds the concrete repository to the shared ResourceConfigurationRepository<DocumentResourceConfigEntity>
    @Binds
    fun bindsDocumentResourceConfigurationRepository(
        repository: DocumentResourceConfigurationRepository
    ): ResourceConfigurationRepository<DocumentResourceConfigEntity>
}
