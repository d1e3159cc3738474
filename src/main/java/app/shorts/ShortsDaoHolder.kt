package app.shorts

import tv.arte.plus7.core.database.dao.ShortsDao

/**
 * Bundles the shorts DAO so it can be passed around as a single holder.
 */
class ShortsDaoHolder(val shortsDao: ShortsDao)
