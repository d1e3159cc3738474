/*
 * Returns whatever requestTestEmacRoot yields for the fixed name emac_root_program.json.
 */
package tv.arte.plus7.core.network.emac

internal suspend fun EmacRemoteDataSource.getProgram(): Any? =
    requestTestEmacRoot("emac_root_program.json")
