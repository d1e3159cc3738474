package tv.arte.plus7.persistence.database.provider

import android.app.SearchManager
import android.content.ContentValues
import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.text.TextUtils

import tv.arte.plus7.persistence.preferences.PreferenceFactory

class ArteSuggestionsProvider : SearchRecentSuggestionsProvider() {

    /**
     * Assigned in onCreate only when a context exists; insert reads its language preferences to
     * stamp each new row.
     */
    lateinit var preferenceFactory: PreferenceFactory
    private lateinit var mOpenHelper: SuggestionsDatabaseHelper

    /**
     * Holds the mode bits from setupSuggestions; onCreate rejects a value of zero as an
     * unconfigured provider.
     */
    private var flags = 0
    private var suggestionAuthority: String? = null
    private var twoLineSuggestions = false
    private var suggestionsUri: Uri? = null
    private lateinit var mUriMatcher: UriMatcher
    private lateinit var mSuggestSuggestionClause: String
    private lateinit var mSuggestionProjection: Array<String>

    /**
     * This block must stay below the property initializers above. Kotlin runs initializers and
     * init blocks in source order, so if it came earlier, flags = 0 and the null authority would
     * overwrite what setupSuggestions stores.
     */
    init {
        setupSuggestions("tv.arte.plus7.ArteSuggestionsProvider", DATABASE_MODE_QUERIES)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val db = mOpenHelper.writableDatabase
        val count: Int
        val segments = uri.pathSegments
        if (segments.size == 1 && segments[0] == "suggestions") {
            count = db.delete("suggestions", selection, selectionArgs)
        } else {
            throw IllegalArgumentException("Unknown Uri")
        }
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    /**
     * Return the MIME type for known URIs.
     */
    override fun getType(uri: Uri): String {
        // The search path is resolved through the matcher first; the remaining paths are checked
        // by hand below.
        when (mUriMatcher.match(uri)) {
            SEARCH_SUGGEST -> return SearchManager.SUGGEST_MIME_TYPE
        }

        val segments = uri.pathSegments
        // One segment names the whole table and two name a single row: /suggestions/7 gives the
        // item type, while /suggestions/7/x throws.
        if (segments.size >= 1 && segments[0] == "suggestions") {
            if (segments.size == 1) {
                return "vnd.android.cursor.dir/suggestion"
            } else if (segments.size == 2) {
                return "vnd.android.cursor.item/suggestion"
            }
        }

        throw IllegalArgumentException("Unknown Uri")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The current language id is added before the write, so the row is stored under the
        // composite key with language_id; a null values map skips this, and the insert then falls
        // back on the "query" nullColumnHack.
        values?.put("LANGUAGE_ID", preferenceFactory.languagePreferences.getLanguage().languageId)

        val db = mOpenHelper.writableDatabase

        val segments = uri.pathSegments

        val rowId: Long
        var newUri: Uri? = null

        if (segments.isNotEmpty() && segments[0] == "suggestions" && segments.size == 1) {
            rowId = db.insert("suggestions", "query", values)
            if (rowId > 0) {
                newUri = Uri.withAppendedPath(suggestionsUri, rowId.toString())
            }
        } else {
            throw IllegalArgumentException("Unknown Uri")
        }
        if (rowId < 0) {
            throw IllegalArgumentException("Unknown Uri")
        }

        if (newUri != null) {
            context?.contentResolver?.notifyChange(newUri, null)
        }
        return newUri
    }

    override fun onCreate(): Boolean {
        if (suggestionAuthority == null || flags == 0) {
            throw IllegalArgumentException("Provider not configured")
        }
        // The helper receives flags + 256 as both its mode and its database version; with
        // DATABASE_MODE_QUERIES (1) alone that is 257, and the addition leaves the mode bits the
        // helper tests unchanged. Any change to the mode changes the version and runs onUpgrade,
        // which wipes the stored suggestions.
        mOpenHelper = SuggestionsDatabaseHelper(context, flags + 256)
        context?.let {
            preferenceFactory = (mf.b_2.a(
                it,
                PreferenceFactoryHolder::class.java
            )).preferenceFactory
        }
        return true
    }

    /**
     * {@inheritDoc}
     *
     * Queries the suggestions table.
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        val db = mOpenHelper.readableDatabase

        when (mUriMatcher.match(uri)) {
            SEARCH_SUGGEST -> {
                var args: Array<String?>? = null
                // The first selection argument carries what the user typed; a null array gives a
                // null query and takes the empty branch.
                val query = selectionArgs?.get(0)
                val like: String?
                if (TextUtils.isEmpty(query)) {
                    // if the user didn't complete their query, don't return suggestions
                    like = null
                } else {
                    // A trailing % turns LIKE into a prefix match: typing "doc" binds "doc%" once
                    // per placeholder, so two-line mode binds it twice to match either display1 or
                    // display2.
                    args = if (twoLineSuggestions) {
                            arrayOf("$query%", "$query%")
                        } else {
                            arrayOf("$query%")
                        }
                    like = mSuggestSuggestionClause
                }
                // With a null clause and null args there is no filter, so the three newest rows
                // come back; otherwise the result is the three newest matches. The column aliases
                // map the table onto the suggest_* names the search framework reads.
                return db.query(
                    "suggestions", mSuggestionProjection,
                    like, args, null, null,
                    "date DESC", "3"
                )
            }
            else -> {
                throw IllegalArgumentException("Unknown Uri")
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * Not implemented.
     */
    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?, selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not implemented")
    }

    /**
     * {@inheritDoc}
     *
     * You must call this method from your constructor, passing in the
     * authority and desired behavior of your provider.
     */
    override fun setupSuggestions(
        authority: String?,
        mode: Int
    ) {
        // Throws IllegalArgumentException for an empty authority or for any mode that lacks
        // DATABASE_MODE_QUERIES.
        require(!(authority.isNullOrEmpty() || (mode and DATABASE_MODE_QUERIES) == 0))

        if ((mode and DATABASE_MODE_2LINES) != 0) {
            twoLineSuggestions = true
        }

        suggestionAuthority = authority
        flags = mode
        suggestionsUri = Uri.parse("content://$suggestionAuthority/suggestions")

        mUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        mUriMatcher.addURI(suggestionAuthority, "search_suggest_query", SEARCH_SUGGEST)

        // Two-line mode adds display2 to both the clause and the projection; the helper creates
        // that column only under the same bit, so the two must stay in step.
        if (twoLineSuggestions) {
            mSuggestSuggestionClause = "display1 LIKE ? OR display2 LIKE ?"
            mSuggestionProjection = arrayOf(
                "0 AS suggest_format",
                "2131231408 AS suggest_icon_1",
                "display1 AS suggest_text_1",
                "display2 AS suggest_text_2",
                "query AS suggest_intent_query",
                "_id"
            )
        } else {
            mSuggestSuggestionClause = "display1 LIKE ?"
            mSuggestionProjection = arrayOf(
                "0 AS suggest_format",
                "2131231408 AS suggest_icon_1",
                "display1 AS suggest_text_1",
                "query AS suggest_intent_query",
                "_id"
            )
        }
    }

    /**
     * Looked up in onCreate to obtain the PreferenceFactory for this provider.
     */
    internal interface PreferenceFactoryHolder {
        val preferenceFactory: PreferenceFactory
    }

    /**
     * This class helps open, create, and upgrade the database file.
     */
    internal class SuggestionsDatabaseHelper(
        context: Context?,
        private val mMode: Int
    ) : SQLiteOpenHelper(context, DATABASE_NAME, null, mMode) {

        companion object {
            private const val DATABASE_NAME = "suggestions.db"
        }

        /**
         * display1 is UNIQUE ON CONFLICT REPLACE, so saving a query whose display text already
         * exists replaces the old row and its date instead of adding a duplicate.
         */
        override fun onCreate(db: SQLiteDatabase) {
            val builder = StringBuilder()
            builder.append("CREATE TABLE suggestions (")
            builder.append("_id INTEGER,language_id INTEGER,")
            builder.append("display1 TEXT UNIQUE ON CONFLICT REPLACE")

            if ((mMode and SearchRecentSuggestionsProvider.DATABASE_MODE_2LINES) != 0) {
                builder.append(",display2 TEXT")
            }
            builder.append(",query TEXT")
            builder.append(",date LONG")
            builder.append(", PRIMARY KEY (_id, language_id)")
            builder.append(");")

            db.execSQL(builder.toString())
        }

        /**
         * There is no migration: any version change drops the table and rebuilds it, discarding
         * all saved suggestions.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            zj.a_2.a.m("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            db.execSQL("DROP TABLE IF EXISTS suggestions")
            onCreate(db)
        }
    }

    companion object {
        /**
         * Match code registered for the search_suggest_query path in setupSuggestions.
         */
        private const val SEARCH_SUGGEST = 1
    }
}
