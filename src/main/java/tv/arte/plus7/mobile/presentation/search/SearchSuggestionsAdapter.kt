/*
 * Fills the search field's suggestion list from the content provider named by the searchable info.
 * A background query builds the provider URI. When rows come back, it appends one extra row whose
 * _id is -300. newView reads _id to inflate either a plain suggestion or the clear-history layout,
 * and tags the view with that layout id. bindView then uses the tag to fill the title or to wire
 * the clear button to the handler.
 */
package tv.arte.plus7.mobile.presentation.search

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cursoradapter.widget.ResourceCursorAdapter
import logging.AppLogger
import tv.arte.plus7.R

class SearchSuggestionsAdapter constructor(
    private val context: Context,
    private val searchableInfo: SearchableInfo,
    private val suggestionHandler: SearchClearHistoryAction?,
) : ResourceCursorAdapter(context, R.layout.suggestion, null, 0) {

    override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
        // A null constraint is queried as an empty string.
        val constraintStr = constraint?.toString() ?: ""
        var cursor: Cursor? = null
        return try {
            cursor = querySuggestions(constraintStr)
            // An empty or missing result is closed and yields null, so neither suggestions nor the
            // clear-history row appear.
            if (cursor != null && cursor.count > 0) {
                // Trailing row with _id -300, rendered as the clear-history entry
                val extraCursor = MatrixCursor(cursor.columnNames)
                // There are five values, so the provider's cursor must have exactly five columns
                // with _id fifth; any other count makes addRow throw, and the catch below returns
                // null.
                extraCursor.addRow(arrayOf(null, null, null, null, -300))
                MergeCursor(arrayOf<Cursor>(cursor, extraCursor))
            } else {
                cursor?.close()
                null
            }
        } catch (e: RuntimeException) {
            cursor?.close()
            null
        }
    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if (view == null || cursor == null) return
        val tag = view.getTag()
        // The tag is the layout id that newView stored, and it selects how the row is bound.
        if (tag == R.layout.suggestion) {
            val titleView = view.findViewById<TextView>(R.id.title)
            val columnIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
            var text: String? = null
            // A null text column leaves the title empty rather than throwing.
            if (!cursor.isNull(columnIndex)) {
                text = cursor.getString(columnIndex)
            }
            titleView.text = text
        } else if (tag == R.layout.suggestion_clear) {
            view.findViewById<TextView>(R.id.clear_history_btn).setOnClickListener {
                suggestionHandler?.invoke()
            }
        } else {
            AppLogger.e("Undefined view found received. Every view type should get a view tag")
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val c = cursor
        // The cursor is shared with the adapter, so its position is saved and restored around
        // binding. No convertView is reused; each call inflates a new view.
        val previousPosition = c.position
        c.moveToPosition(position)
        val v = newView(parent?.context, c, parent)
        bindView(v, parent?.context, c)
        c.moveToPosition(previousPosition)
        return v
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        val view: View
        val viewType = if (cursor != null) {
            val idIdx = cursor.getColumnIndex("_id")
            // A null _id gives a null view type, which falls back to the plain suggestion layout.
            if (!cursor.isNull(idIdx)) cursor.getInt(idIdx) else null
        } else null

        if (viewType != null && viewType == -300) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.suggestion_clear, parent, false)
            view.setTag(R.layout.suggestion_clear)
        } else {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.suggestion, parent, false)
            view.setTag(R.layout.suggestion)
        }
        return view
    }

    private fun querySuggestions(query: String): Cursor? {
        // Without a suggest authority there is nothing to query, and runQueryOnBackgroundThread
        // then returns null.
        val authority = searchableInfo.getSuggestAuthority() ?: return null

        val builder = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(authority)
            .query("")
            .fragment("")

        val basePath = searchableInfo.getSuggestPath()
        if (basePath != null) {
            builder.appendEncodedPath(basePath)
        }
        builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)

        val selection = searchableInfo.getSuggestSelection()
        var selectionArgs: Array<String>? = null
        // With a selection, the typed text is passed as its only argument instead of as a path
        // segment.
        if (selection != null) {
            selectionArgs = arrayOf(query)
        } else {
            builder.appendPath(query)
        }

        val uri = builder.build()

        return context.contentResolver.query(uri, null, selection, selectionArgs, null)
    }
}
