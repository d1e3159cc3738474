/*
 * Groups the main-thread executor and pages provider into one injectable dependency.
 */
package tv.arte.plus7.core.data.domain.pagesprovider

import javax.inject.Inject

class DataUpdater @Inject constructor(
    val mainThread: MainThread,
    val pagesProvider: PagesProvider,
)
