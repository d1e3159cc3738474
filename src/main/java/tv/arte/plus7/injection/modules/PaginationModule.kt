/*
 * Binds PaginationHelper to PaginationHelperImpl, so injecting the interface uses whatever binding
 * the graph has for the implementation.
 */
package tv.arte.plus7.injection.modules

import dagger.Binds
import dagger.Module
import tv.arte.plus7.util.pagination.PaginationHelper
import tv.arte.plus7.util.pagination.PaginationHelperImpl

@Module
abstract class PaginationModule {

    @Binds
    abstract fun bindPaginationHelper(paginationHelper: PaginationHelperImpl): PaginationHelper
}
