/*
 * Keeps the app's recent search terms in a small SQLite table and serves them to the Android
 * search framework as suggestions, tagging each stored entry with the current language id.
 * onCreate builds the database helper, gets preferences and build values through Hilt, then calls
 * setupSuggestions, which sets up the content URI, the URI matcher and the selection and
 * projection that query uses. query answers only the framework's suggestion URI, returning at most
 * three of the newest rows that start with the typed text. insert and delete work on the
 * /suggestions path and notify observers of the change. Database calls go through
 * SQLiteInstrumentation wrappers.
 */
package tv.arte.plus7.core.data.domain.suggestionsprovider

import app.settings2.BuildConfigValues
import dagger.hilt.android.EntryPointAccessors
import logging.AppLogger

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

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import tv.arte.plus7.core.preferences.PreferenceFactory

@Instrumented
class ArteSuggestionsProvider : SearchRecentSuggestionsProvider() {
    /**
     * onCreate looks this up from the application through EntryPointAccessors to get the
     * preference factory, which insert uses for the language id, and the build values, which
     * supply the authority.
     */
    interface ConfigProvider {
        val preferenceFactory: PreferenceFactory
        fun getBuildConfigValues(): BuildConfigValues
    }

    /**
     * {@link SQLiteOpenHelper} subclass specialized for the SuggestionsProvider
     */
    @Instrumented
    private class SuggestionsDbHelper(context: Context?, private val mDatabaseVersion: Int) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, mDatabaseVersion) {
        /**
         * The display1 column is declared UNIQUE ON CONFLICT REPLACE, so storing a term that is
         * already there replaces the old row, and the term comes back with its new date instead of
         * as a duplicate.
         */
        override fun onCreate(db: SQLiteDatabase) {
            val builder = StringBuilder(
                "CREATE TABLE "
                        + SUGGESTIONS_TABLES_NAME
                        + " (_id INTEGER"
                        + ","
                        + "language_id"
                        + " INTEGER"
                        + ","
                        + "display1"
                        + " TEXT UNIQUE ON CONFLICT REPLACE"
            )
            // The schema follows the flag bits carried in the version number, so with version 256
            // (256 and 2 = 0) the table is created without a display2 column.
            if (mDatabaseVersion and DATABASE_FLAG_SHOW_SECOND_LINE != 0) {
                builder.append(
                    "," + "display2" + " TEXT"
                )
            }
            builder.append("," + "query" + " TEXT" + "," + "date" + " LONG, PRIMARY KEY (_id, language_id));")
            SQLiteInstrumentation.execSQL(db, builder.toString())
        }

        /**
         * Any version change drops the table and builds it again, so all saved suggestions are
         * lost rather than migrated.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            AppLogger.logger.log(
                "Upgrading database from version "
                        + oldVersion
                        + " to "
                        + newVersion
                        + ", which will destroy all old data"
            )
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS $SUGGESTIONS_TABLES_NAME")
            onCreate(db)
        }

    }

    /**
     * Set only by setupSuggestions; onCreate treats a null value as a provider that was never
     * configured.
     */
    private var mSuggestionsAuthority: String? = null
    /**
     * Bit flags from the config passed to setupSuggestions: 0x01 is the queries mode and 0x02 is
     * the second display line.
     */
    private var mConfigFlags = 0
    private var mShowSecondLine: Boolean = false
    private lateinit var mOpenHelper: SuggestionsDbHelper
    private lateinit var preferenceFactory: PreferenceFactory
    private lateinit var buildConfigValues: BuildConfigValues
    private var mSuggestionsUri: Uri? = null
    private lateinit var mUriMatcher: UriMatcher

    /**
     * Built by initSuggestSelection, with one LIKE placeholder per searched column; query must
     * pass the same number of arguments.
     */
    private lateinit var mSuggestSuggestionClause: String
    private lateinit var mSuggestionProjection: Array<String>


    override fun onCreate(): Boolean {
        // mConfigFlags still holds its initial 0 here because setupSuggestions runs later, so the
        // helper gets version 256 and the table has no display2 column.
        val dbVersion = mConfigFlags + DATABASE_VERSION
        mOpenHelper = SuggestionsDbHelper(context, dbVersion)

        // If context is null, buildConfigValues is never assigned, and reading it in the next call
        // throws because the property is lateinit.
        context?.let {
            val configProvider = EntryPointAccessors.fromApplication(
                it,
                ConfigProvider::class.java
            )

            preferenceFactory = configProvider.preferenceFactory
            buildConfigValues = configProvider.getBuildConfigValues()
        }

        // Must run before any query, getType or insert call, because it creates the matcher, URI,
        // clause and projection that those methods read.
        setupSuggestions(
            buildConfigValues.getSuggestionsAuthority(),
            DATABASE_MODE_QUERIES
        )

        // setupSuggestions already throws in the same cases, so this check only fails if that call
        // returned without setting the fields.
        if (mSuggestionsAuthority == null || mConfigFlags == 0) {
            throw IllegalArgumentException("Provider not configured")
        }
        return true
    }

    /**
     * Query the suggestions table for system generated search suggestions.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val db = mOpenHelper.readableDatabase
        var where: String?
        var whereArgs: Array<String>?

        when (mUriMatcher.match(uri)) {
            SUGGESTIONS_SEARCH -> {
                // Only the first selection argument is used as the typed text; a null
                // selectionArgs array gives a null query, which is handled like empty input.
                val query = selectionArgs?.get(0)
                // With no text there is no filter, so the result is simply the three most recent
                // suggestions.
                if (TextUtils.isEmpty(query)) {
                    where = null
                    whereArgs = null
                } else {
                    // Prefix match on the typed text
                    val sq = "$query%"
                    // For typed text "ar" the argument is "ar%", which matches display1 values
                    // starting with ar; in two-line mode the same pattern is also checked against
                    // display2.
                    whereArgs = if (mShowSecondLine) {
                        arrayOf(sq, sq)
                    } else {
                        arrayOf(sq)
                    }
                    where = mSuggestSuggestionClause
                }
            }

            else -> throw IllegalArgumentException("Unknown Uri")
        }

        return if (db == null) {
            (db as SQLiteDatabase).query(
                SUGGESTIONS_TABLES_NAME, mSuggestionProjection, where, whereArgs,
                null, null, "date DESC", SUGGESTIONS_LIMIT_COUNT
            )
        } else {
            // Rows come back newest first and are capped by SUGGESTIONS_LIMIT_COUNT, with columns
            // renamed to the framework's suggestion names by mSuggestionProjection.
            SQLiteInstrumentation.query(
                db,
                SUGGESTIONS_TABLES_NAME, mSuggestionProjection, where, whereArgs,
                null, null, "date DESC", SUGGESTIONS_LIMIT_COUNT
            )
        }
    }

    /**
     * Updates are not supported by this provider.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Not implemented");
    }

    /**
     * Accepts only the one-segment path naming the table, so a delete removes every row matching
     * the caller's selection, or all rows when the selection is null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val db = mOpenHelper.writableDatabase
        var count: Int
        when (uri.pathSegments.size) {
            1 -> if (uri.pathSegments[URI_POS_TABLE] == SUGGESTIONS_TABLES_NAME) {
                count =
                    if (db == null) (db as SQLiteDatabase).delete(SUGGESTIONS_TABLES_NAME, selection, selectionArgs)
                    else SQLiteInstrumentation.delete(
                        db,
                        SUGGESTIONS_TABLES_NAME,
                        selection,
                        selectionArgs
                    )

            } else {
                throw IllegalArgumentException("Unknown Uri")
            }

            else -> throw IllegalArgumentException("Unknown Uri")
        }

        // Observers of the given URI are told of the change even when no row was deleted.
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    /**
     * The framework's suggestion query URI gets the search suggestion MIME type; table URIs are
     * told apart by how many path segments they have.
     */
    override fun getType(uri: Uri): String? {
        if (mUriMatcher.match(uri) == SUGGESTIONS_SEARCH) {
            return SearchManager.SUGGEST_MIME_TYPE
        }
        val numPathSegments = uri.pathSegments.size
        // One segment (/suggestions) is the directory type, and two segments (/suggestions/<id>)
        // is the single-item type; any other shape throws.
        if (numPathSegments >= SUGGEST_PATH_LENGTH && uri.pathSegments[URI_POS_TABLE] == SUGGESTIONS_TABLES_NAME) {
            if (numPathSegments == SUGGEST_PATH_LENGTH) {
                return "vnd.android.cursor.dir/suggestion"
            } else if (numPathSegments == SUGGEST_ITEM_PATH_LENGTH) {
                return "vnd.android.cursor.item/suggestion"
            }
        }
        throw IllegalArgumentException("Unknown Uri")
    }

    override fun insert(uri: Uri, initialValues: ContentValues?): Uri? {
        // Writes the current language id into the caller's values before the insert, which changes
        // the ContentValues object the caller passed in.
        initialValues?.put("LANGUAGE_ID", preferenceFactory.languagePreferences.getLanguage().languageId)

        val db = mOpenHelper.writableDatabase
        val numPathSegments = uri.pathSegments.size
        // A URI with no path segments is rejected before the database is touched.
        if (numPathSegments < SUGGEST_PATH_LENGTH) {
            throw IllegalArgumentException("Unknown Uri")
        }
        var rowID = -1L
        var newUri: Uri? = null
        // Only the exact /suggestions path inserts a row; for any other path rowID stays -1 and
        // the check below throws.
        if (uri.pathSegments[URI_POS_TABLE] == SUGGESTIONS_TABLES_NAME && numPathSegments == SUGGEST_PATH_LENGTH) {
            rowID =
                if (db == null)
                    (db as SQLiteDatabase).insert(
                        SUGGESTIONS_TABLES_NAME,
                        "query",
                        initialValues
                    )
                else SQLiteInstrumentation.insert(
                    db,
                    SUGGESTIONS_TABLES_NAME,
                    "query",
                    initialValues
                )
            if (rowID > ID_ROW_NULL) {
                newUri = Uri.withAppendedPath(mSuggestionsUri, rowID.toString())
            }
        }
        // A failed insert also reports -1 and so throws here as well, while a row id of exactly 0
        // passes but returns null without any notification.
        if (rowID < ID_ROW_NULL) {
            throw IllegalArgumentException("Unknown Uri")
        }
        newUri?.let {
            context?.contentResolver?.notifyChange(it, null)
        }
        return newUri
    }

    override fun setupSuggestions(authority: String?, config: Int) {
        // Since and binds tighter than ==, this tests whether the queries bit is clear; config 1
        // passes, config 2 throws.
        if (authority.isNullOrEmpty() || config and DATABASE_MODE_QUERIES == 0) {
            throw IllegalArgumentException("Provider not configured")
        }
        // For config 1 this is 1 and 2 = 0, so suggestions show a single line.
        mShowSecondLine = config and DATABASE_FLAG_SHOW_SECOND_LINE != 0
        mSuggestionsAuthority = authority
        mConfigFlags = config

        // Regenerate the suggestions table URI's
        val stringBuilder = StringBuilder("content://").append(mSuggestionsAuthority)
        stringBuilder.append("/suggestions")
        mSuggestionsUri = Uri.parse(stringBuilder.toString())
        // Setup the UriMatchers
        initMatcher()
        // Setup projection and selections for suggestions table
        initSuggestSelection()
    }

    /**
     * Only the framework's suggestion query path under this authority is registered, and it maps
     * to SUGGESTIONS_SEARCH; every other URI matches NO_MATCH.
     */
    private fun initMatcher() {
        mUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        mUriMatcher.addURI(
            mSuggestionsAuthority, SearchManager.SUGGEST_URI_PATH_QUERY,
            SUGGESTIONS_SEARCH
        )
    }

    /**
     * Must run after mShowSecondLine is set, because it decides whether display2 is searched and
     * returned.
     */
    private fun initSuggestSelection() {
        if (mShowSecondLine) {
            mSuggestSuggestionClause = "display1" + " LIKE ? OR " +
                    "display2" + " LIKE ?"
            // Each row reports a fixed format of 0 and a fixed literal in the icon column, keeps
            // _id, and renames the stored columns to the framework's text and query columns.
            mSuggestionProjection = arrayOf(
                "0 AS " + SearchManager.SUGGEST_COLUMN_FORMAT,
                "2131231407" + " AS " + SearchManager.SUGGEST_COLUMN_ICON_1,
                "display1" + " AS "
                        + SearchManager.SUGGEST_COLUMN_TEXT_1,
                "display2" + " AS "
                        + SearchManager.SUGGEST_COLUMN_TEXT_2,
                "query" + " AS "
                        + SearchManager.SUGGEST_COLUMN_QUERY,
                "_id"
            )
        } else {
            mSuggestSuggestionClause = "display1" + " LIKE ?"
            mSuggestionProjection = arrayOf(
                "0 AS " + SearchManager.SUGGEST_COLUMN_FORMAT,
                "2131231407" + " AS " + SearchManager.SUGGEST_COLUMN_ICON_1,
                "display1" + " AS "
                        + SearchManager.SUGGEST_COLUMN_TEXT_1,
                "query" + " AS "
                        + SearchManager.SUGGEST_COLUMN_QUERY,
                "_id"
            )
        }
    }

    companion object {
        /**
         * The low bits hold configuration flags, which are added to DATABASE_VERSION so that the
         * helper can read them back from its version number.
         */
        private val DATABASE_MODE_QUERIES = 0x01
        private val DATABASE_FLAG_SHOW_SECOND_LINE = 0x02
        const val DATABASE_NAME = "suggestions.db"
        private val DATABASE_VERSION = 256
        private val ID_ROW_NULL = 0L
        private val SUGGESTIONS_SEARCH = 1
        private val URI_POS_TABLE = 0
        private val SUGGEST_PATH_LENGTH = 1
        val SUGGEST_ITEM_PATH_LENGTH = 2
        private val SUGGESTIONS_TABLES_NAME = "suggestions"
        /**
         * Kept as a string because SQLiteDatabase.query takes its row limit as text.
         */
        const val SUGGESTIONS_LIMIT_COUNT = "3"
    }
}
