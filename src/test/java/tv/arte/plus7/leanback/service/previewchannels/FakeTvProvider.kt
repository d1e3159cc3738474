/*
 * Replaces the platform TV provider in tests with in-memory tables, each a list of ContentValues
 * keyed by the URI's first path segment. Inserts stamp rows with increasing _id values from one
 * counter. Queries, updates and deletes all pick their rows through one filter on the row-id
 * segment and the channel query parameter, ignoring selection, selection arguments and sort order.
 * The four data calls are synchronized on the provider.
 */
package tv.arte.plus7.leanback.service.previewchannels

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * The platform's TV provider for tests: its tables (channel, preview_program, ...) kept in memory.
 * A row URI (".../channel/7") selects one row, a "channel" query parameter the programs of a
 * channel. The workers of both channels write at once, so each call runs alone.
 */
class FakeTvProvider : ContentProvider() {

    val tables = mutableMapOf<String, MutableList<ContentValues>>()
    /**
     * Shared by all tables, so ids are unique across the provider, not per table: a channel
     * inserted first gets 1 and a program inserted after it gets 2.
     */
    private var nextId = 1L

    override fun onCreate() = true

    private fun rows(uri: Uri): List<ContentValues> {
        val table = tables[uri.pathSegments.first()].orEmpty()
        val id = uri.pathSegments.getOrNull(1)?.toLongOrNull()
        val channel = uri.getQueryParameter("channel")?.toLongOrNull()
        // A URI part that is absent does not narrow the result. For example,
        // ".../program?channel=3" returns every program whose channel_id is 3.
        return table.filter { row ->
            (id == null || row.getAsLong("_id") == id) && (channel == null || row.getAsLong("channel_id") == channel)
        }
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The caller's values are copied into a new ContentValues, and the _id put here replaces
        // any _id the caller passed.
        val row = ContentValues(values).apply { put("_id", nextId) }
        tables.getOrPut(uri.pathSegments.first()) { mutableListOf() }.add(row)
        // The returned URI carries the id just given, and the counter moves on only after that.
        return ContentUris.withAppendedId(uri, nextId++)
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val rows = rows(uri)
        // Without a projection, the columns are the union of all matching rows' keys, so rows
        // lacking a column get null in it. With no rows, a lone _id column gives the cursor a
        // column.
        val columns = projection?.toList() ?: rows.flatMap { it.keySet() }.distinct().ifEmpty { listOf("_id") }
        return MatrixCursor(columns.toTypedArray()).apply {
            rows.forEach { row -> addRow(columns.map { row.get(it) }) }
        }
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        rows(uri).onEach { it.putAll(values) }.size

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Rows are matched by equality, and each row's distinct _id keeps two otherwise equal rows
        // apart.
        val gone = rows(uri).toSet()
        tables[uri.pathSegments.first()]?.removeAll { it in gone }
        return gone.size
    }

    override fun getType(uri: Uri): String? = null
}
