/*
 * Overloads getProgram to request an EMAC root, passing the page id as programId and the path as
 * zonesParam.
 */
package tv.arte.plus7.core.network.emac

internal suspend fun EmacRemoteDataSource.getProgram(
    language: String,
    pageId: String,
    path: String
): Any? = requestEmacRoot(
    language = language,
    programId = pageId,
    zonesParam = path,
)
