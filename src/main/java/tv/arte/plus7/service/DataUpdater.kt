/*
 * Holds a MainThread and a PagesProvider as read-only properties, with no behavior of its own.
 */
package tv.arte.plus7.service

import tv.arte.plus7.MainThread

class DataUpdater(
    val mainThread: MainThread,
    val pagesProvider: PagesProvider,
)
