/*
 * Abstract Dagger module that binds the PaginationHelper interface to PaginationHelperImpl.
 * Whoever asks for the interface receives that implementation.
 */
package tv.arte.plus7.injection

import dagger.Binds
import dagger.Module
import tv.arte.plus7.util.pagination.PaginationHelper
import tv.arte.plus7.util.pagination.PaginationHelperImpl

@Module
abstract class PaginationModule {
    @Binds
    abstract fun bindPaginationHelper(
        paginationHelper: PaginationHelperImpl
    ): PaginationHelper
}
