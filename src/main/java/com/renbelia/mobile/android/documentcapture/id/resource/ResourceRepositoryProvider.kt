/*
 * Exposes the ID-document resource repository through the generic IDocumentResourceRepository
 * interface. It returns the given instance unchanged, so callers depend only on that interface.
 */
package com.renbelia.mobile.android.documentcapture.id.resource

import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentResourceEntity

internal class ResourceRepositoryProvider {

    fun provideDocumentResourceRepository(
        repository: IdDocumentResourceRepository
    ): IDocumentResourceRepository<IdDocumentResourceEntity> {
        return repository
    }

}
