/*
 * Returns whatever requestTestEmacRoot yields for the fixed name emac_tv_guide.json.
 */
package tv.arte.plus7.core.network.emac

internal suspend fun EmacRemoteDataSource.getTvGuide(): Any? =
    requestTestEmacRoot("emac_tv_guide.json")
