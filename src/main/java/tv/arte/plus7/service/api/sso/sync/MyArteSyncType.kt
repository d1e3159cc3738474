/*
 * Enumerates three kinds of MyArte data: favourites, last viewed and magazines.
 */
package tv.arte.plus7.service.api.sso.sync

enum class MyArteSyncType {
    FAVOURITES,
    LAST_VIEWED,
    MAGAZINES
}
