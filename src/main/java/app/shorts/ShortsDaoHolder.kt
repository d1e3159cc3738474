package app.shorts

import tv.arte.plus7.core.database.dao.DownloadStore

/**
 * Bundles the download store so it can be passed around as a single holder.
 */
class ShortsDaoHolder(val shortsDao: DownloadStore)
