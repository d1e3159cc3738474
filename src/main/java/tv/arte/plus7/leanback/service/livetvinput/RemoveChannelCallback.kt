/*
 * Deletes one channel row from the TV provider and records any failure in a flag shared with the
 * caller.
 */
package tv.arte.plus7.leanback.service.livetvinput

import android.media.tv.TvContract
import kotlin.jvm.internal.Ref

internal class RemoveChannelCallback(private val dataSource: ChannelStore, private val success: Ref.BooleanRef) : (Long?) -> Unit? {
    /**
     * A null id does nothing. If no rows are deleted or any exception occurs, the flag is cleared,
     * and it is never set back to true here.
     */
    override fun invoke(channelId: Long?): Unit? = channelId?.let { inputChannelId ->
        try {
            val uri = TvContract.buildChannelUri(inputChannelId)
            val rowsDeleted = dataSource.contentResolver.delete(uri, null, null)
            if (rowsDeleted < 1) {
                success.element = false
            }
        } catch (e: Exception) {
            success.element = false
        }
    }
}
