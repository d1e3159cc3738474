/*
 * Loads a named asset on the IO dispatcher and returns the elements of its top-level JSON array as
 * strings, in array order.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.withContext
import org.json.JSONArray
import tv.arte.plus7.core.common.coroutine.DispatcherProvider

/**
 * Reads a JSON array of strings from an asset file.
 */
class ParseJsonStringListUseCase(
    val context: Context,
    val dispatcherProvider: DispatcherProvider
) {

    suspend operator fun invoke(assetFileName: String): List<String> = withContext(dispatcherProvider.ioDispatcher) {
        val inputStream = context.assets.open(assetFileName)
        // use closes the reader, and with it the asset stream, after reading; text that is not a
        // JSON array makes JSONArray throw.
        val jsonArray = JSONArray(BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { it.readText() })
        return@withContext (0 until jsonArray.length()).map { jsonArray.getString(it) }
    }
}
