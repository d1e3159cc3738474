/*
 * Implements the Room database for six local tables: favourites, downloads, last-viewed positions,
 * queued requests, shorts and shorts bookmarks. Room calls createOpenHelper once to build the
 * SQLite helper; its delegate creates, drops, opens and validates the schema. The invalidation
 * tracker and clearAllTables list the same six table names, so observers and clearing act on one
 * set of tables. The six DAOs are built lazily on first request and then reused, each bound to
 * this database instance.
 */
package tv.arte.plus7.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Collections
import tv.arte.plus7.core.database.dao.DownloadDao
import tv.arte.plus7.core.database.dao.DownloadDao_Impl
import tv.arte.plus7.core.database.dao.FavouritesDao
import tv.arte.plus7.core.database.dao.FavouritesDaoImpl
import tv.arte.plus7.core.database.dao.LastViewedDao
import tv.arte.plus7.core.database.dao.LastViewedDaoImpl
import tv.arte.plus7.core.database.dao.SstRequestDao
import tv.arte.plus7.core.database.dao.SstRequestDaoImpl
import tv.arte.plus7.core.database.dao.ShortsBookmarksDao
import tv.arte.plus7.core.database.dao.ShortsBookmarksDaoImpl
import tv.arte.plus7.core.database.dao.ShortsDao
import tv.arte.plus7.core.database.dao.ShortsDaoImpl

@Instrumented
@Suppress("DEPRECATION_ERROR")
class ArteDatabase_Impl : ArteDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, so its implementation is built on the first getter call and
   * the same object is returned afterwards. The default lazy mode synchronizes that first build,
   * so two threads asking at once still get one instance per database.
   */
  private val _favouritesDao: Lazy<FavouritesDao> = lazy {
    FavouritesDaoImpl(this)
  }

  private val _downloadsDao: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  private val _lastViewedDao: Lazy<LastViewedDao> = lazy {
    LastViewedDaoImpl(this)
  }

  private val _sSTRequestDao: Lazy<SstRequestDao> = lazy {
    SstRequestDaoImpl(this)
  }

  private val _shortsDao: Lazy<ShortsDao> = lazy {
    ShortsDaoImpl(this)
  }

  private val _shortBookmarkDao: Lazy<ShortsBookmarksDao> = lazy {
    ShortsBookmarksDaoImpl(this)
  }

  /**
   * Empties every row of the six tables without dropping them. The false flag tells Room there are
   * no foreign keys to handle during the clear, which matches the empty foreign-key sets checked
   * in onValidateSchema. A table left out of this list keeps its rows on clear.
   */
  override fun clearAllTables() {
    super.performClear(false, "FAVOURITES", "DOWNLOADS", "LAST_VIEWED", "SST_REQUEST", "SHORTS", "SHORTS_BOOKMARKS")
  }

  /**
   * Only tables named here raise change notifications for observers. A new entity table must be
   * added to this list, to clearAllTables, and to both the create and validate steps, or queries
   * on it will not refresh.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so each table
    // maps only to itself.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FAVOURITES", "DOWNLOADS", "LAST_VIEWED", "SST_REQUEST", "SHORTS", "SHORTS_BOOKMARKS")
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper and hands it to the configured SQLite helper
   * factory. The helper opens the file lazily, and on open the delegate runs its create, migrate
   * or validate path as the stored version requires.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is built with 67 as the schema version. The two strings after the delegate are
    // the identity hash and a legacy hash, which are compared with the value stored in
    // room_master_table. Any change to tables, columns or indices must change the version and
    // hashes together.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(67) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // FAVOURITES is keyed on the pair (PROGRAM_ID, LANGUAGE_ID), so one program can appear
        // once per language. Rows inserted without IS_FAVOURITE get 1, and CREATED_AT is the only
        // nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1, `CREATED_AT` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_FAVOURITES_PROGRAM_ID` ON `FAVOURITES` (`PROGRAM_ID`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_FAVOURITES_LANGUAGE_ID` ON `FAVOURITES` (`LANGUAGE_ID`)")
        // DOWNLOADS shares the same composite key. PROGRAM_URL defaults to an empty string and the
        // three *_VERSION columns default to 0, so inserts that omit them still satisfy NOT NULL.
        // Only LAST_UPDATED may be null. These defaults must match the ones given in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DOWNLOADS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `PROGRAM_URL` TEXT NOT NULL DEFAULT '', `PROGRAM_TITLE` TEXT NOT NULL, `STREAM_URL` TEXT NOT NULL, `AUDIO_LABEL` TEXT NOT NULL, `VIDEO_DURATION` INTEGER NOT NULL, `EMAC_ROOT` TEXT NOT NULL, `VIDEO_CONFIG` TEXT NOT NULL, `VIDEO_AVAILABILITY` INTEGER NOT NULL, `VIDEO_PLAYLIST` TEXT NOT NULL, `DOWNLOAD_STATUS` INTEGER NOT NULL, `DOWNLOADED_AT` INTEGER NOT NULL, `DOWNLOAD_START_AT` INTEGER NOT NULL, `DOWNLOAD_SIZE` INTEGER NOT NULL, `AVAILABILITY_IN_DAYS` INTEGER NOT NULL, `AVAILABLE_UNTIL` INTEGER NOT NULL, `EMAC_ROOT_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_CONFIG_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_PLAYLIST_VERSION` INTEGER NOT NULL DEFAULT 0, `LAST_UPDATED` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_DOWNLOADS_LANGUAGE_ID` ON `DOWNLOADS` (`LANGUAGE_ID`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LAST_VIEWED` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `SECONDS` INTEGER NOT NULL, `LAST_UPDATED` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_LAST_VIEWED_LANGUAGE_ID` ON `LAST_VIEWED` (`LANGUAGE_ID`)")
        // SST_REQUEST is the only table with a single autoincrementing integer key instead of a
        // program-based key. It has no secondary index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SST_REQUEST` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATED_TIMESTAMP` INTEGER NOT NULL, `REQUEST_DATA` TEXT NOT NULL)")
        // SHORTS stores the language as TEXT in a LANGUAGE column, unlike the INTEGER LANGUAGE_ID
        // used by the other program tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SHORTS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE` TEXT NOT NULL, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `SHORTS_BOOKMARKS` (`PROGRAM_ID` TEXT NOT NULL, `IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1, `CREATED_AT` INTEGER, PRIMARY KEY(`PROGRAM_ID`))")
        // Room uses the master table to record the schema identity. Writing it last, inside
        // createAllTables, means a fresh database only carries the hash once all tables exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running creation overwrites
        // the hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a84693bc300b64eed4f09c6a59bc7bbf')")
      }

      // Used when the schema is rebuilt from scratch. It drops all six tables, then notifies
      // registered callbacks of the destructive migration while the database is still open, so
      // they can react before the tables are recreated.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `FAVOURITES`")
        db.execSQL("DROP TABLE IF EXISTS `DOWNLOADS`")
        db.execSQL("DROP TABLE IF EXISTS `LAST_VIEWED`")
        db.execSQL("DROP TABLE IF EXISTS `SST_REQUEST`")
        db.execSQL("DROP TABLE IF EXISTS `SHORTS`")
        db.execSQL("DROP TABLE IF EXISTS `SHORTS_BOOKMARKS`")
        // mCallbacks may be null when no callbacks were registered. It is copied to a local first,
        // so the null check and the loop read the same list.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs only when the database file is first created. It simply forwards to each registered
      // callback's onCreate.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any create or migrate step.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before anything else so that the tracker setup and the callbacks below
        // work against this connection.
        mDatabase = db
        // The invalidation tracker needs the open database to install its tracking, so it is set
        // up before user callbacks run. That way, writes made in a callback's onOpen are already
        // observed.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes FTS sync triggers before migrations run, so migrations do not fail on triggers
      // tied to tables they alter. This schema defines no FTS tables.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Called when an existing database is opened, to check it against the expected schema. For
      // each table it builds the expected TableInfo, reads the actual one with TableInfo.read, and
      // compares them. It returns at the first mismatch with an Expected/Found message, so later
      // tables are not checked. Only when all six tables match does it report success.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFavourites: MutableMap<String, TableInfo.Column> = HashMap(4)
        // The fourth argument is the column's position in the primary key: 1 and 2 give the
        // composite key order (PROGRAM_ID, LANGUAGE_ID), and 0 means the column is not part of the
        // key.
        _columnsFavourites.put("PROGRAM_ID", TableInfo.Column("PROGRAM_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("LANGUAGE_ID", TableInfo.Column("LANGUAGE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as the SQL text "1", which must match the DEFAULT 1 in
        // createAllTables, or validation fails on databases created from that statement.
        _columnsFavourites.put("IS_FAVOURITE", TableInfo.Column("IS_FAVOURITE", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("CREATED_AT", TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavourites: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFavourites: MutableSet<TableInfo.Index> = HashSet(2)
        _indicesFavourites.add(TableInfo.Index("IDX_FAVOURITES_PROGRAM_ID", false, listOf("PROGRAM_ID"), listOf("ASC")))
        _indicesFavourites.add(TableInfo.Index("IDX_FAVOURITES_LANGUAGE_ID", false, listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoFavourites: TableInfo = TableInfo("FAVOURITES", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites)
        // TableInfo.read inspects the live table, including columns, foreign keys and indices. A
        // missing table reads as empty info and therefore counts as a mismatch.
        val _existingFavourites: TableInfo = TableInfo.read(db, "FAVOURITES")
        // Equality covers column names, types, nullability, primary-key positions and defaults, as
        // well as foreign keys and indices. For example, a DOWNLOADS table missing
        // EMAC_ROOT_VERSION fails here.
        if (!_infoFavourites.equals(_existingFavourites)) {
          return RoomOpenHelper.ValidationResult(false, "FAVOURITES(tv.arte.plus7.core.database.entity.Favourite).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _existingFavourites)
        }
        // The map is sized to the 21 columns declared for DOWNLOADS in createAllTables.
        val _columnsDownloads: MutableMap<String, TableInfo.Column> = HashMap(21)
        _columnsDownloads.put("PROGRAM_ID", TableInfo.Column("PROGRAM_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("LANGUAGE_ID", TableInfo.Column("LANGUAGE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty-string default is written as '' including the quotes, mirroring DEFAULT '' in
        // the CREATE statement.
        _columnsDownloads.put("PROGRAM_URL", TableInfo.Column("PROGRAM_URL", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("PROGRAM_TITLE", TableInfo.Column("PROGRAM_TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("STREAM_URL", TableInfo.Column("STREAM_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("AUDIO_LABEL", TableInfo.Column("AUDIO_LABEL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_DURATION", TableInfo.Column("VIDEO_DURATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("EMAC_ROOT", TableInfo.Column("EMAC_ROOT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_CONFIG", TableInfo.Column("VIDEO_CONFIG", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_AVAILABILITY", TableInfo.Column("VIDEO_AVAILABILITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_PLAYLIST", TableInfo.Column("VIDEO_PLAYLIST", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("DOWNLOAD_STATUS", TableInfo.Column("DOWNLOAD_STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("DOWNLOADED_AT", TableInfo.Column("DOWNLOADED_AT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("DOWNLOAD_START_AT", TableInfo.Column("DOWNLOAD_START_AT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("DOWNLOAD_SIZE", TableInfo.Column("DOWNLOAD_SIZE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("AVAILABILITY_IN_DAYS", TableInfo.Column("AVAILABILITY_IN_DAYS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("AVAILABLE_UNTIL", TableInfo.Column("AVAILABLE_UNTIL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The three version columns default to "0", matching DEFAULT 0. Rows created before these
        // columns existed read as version 0.
        _columnsDownloads.put("EMAC_ROOT_VERSION", TableInfo.Column("EMAC_ROOT_VERSION", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_CONFIG_VERSION", TableInfo.Column("VIDEO_CONFIG_VERSION", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("VIDEO_PLAYLIST_VERSION", TableInfo.Column("VIDEO_PLAYLIST_VERSION", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloads.put("LAST_UPDATED", TableInfo.Column("LAST_UPDATED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloads: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDownloads: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesDownloads.add(TableInfo.Index("IDX_DOWNLOADS_LANGUAGE_ID", false, listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoDownloads: TableInfo = TableInfo("DOWNLOADS", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads)
        val _existingDownloads: TableInfo = TableInfo.read(db, "DOWNLOADS")
        if (!_infoDownloads.equals(_existingDownloads)) {
          return RoomOpenHelper.ValidationResult(false, "DOWNLOADS(tv.arte.plus7.core.database.entity.LocalDownload).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads)
        }
        // LAST_VIEWED uses the same composite key and LANGUAGE_ID index pattern as DOWNLOADS, with
        // a non-null SECONDS value per program and language.
        val _columnsLastViewed: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsLastViewed.put("PROGRAM_ID", TableInfo.Column("PROGRAM_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastViewed.put("LANGUAGE_ID", TableInfo.Column("LANGUAGE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastViewed.put("SECONDS", TableInfo.Column("SECONDS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastViewed.put("LAST_UPDATED", TableInfo.Column("LAST_UPDATED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLastViewed: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLastViewed: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesLastViewed.add(TableInfo.Index("IDX_LAST_VIEWED_LANGUAGE_ID", false, listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoLastViewed: TableInfo = TableInfo("LAST_VIEWED", _columnsLastViewed, _foreignKeysLastViewed, _indicesLastViewed)
        val _existingLastViewed: TableInfo = TableInfo.read(db, "LAST_VIEWED")
        if (!_infoLastViewed.equals(_existingLastViewed)) {
          return RoomOpenHelper.ValidationResult(false, "LAST_VIEWED(tv.arte.plus7.core.database.entity.LastViewed).\n"
                  + " Expected:\n" + _infoLastViewed + "\n"
                  + " Found:\n" + _existingLastViewed)
        }
        // The expected key is just id at position 1. Its AUTOINCREMENT keyword is not part of this
        // column description.
        val _columnsSSTRequest: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsSSTRequest.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSSTRequest.put("CREATED_TIMESTAMP", TableInfo.Column("CREATED_TIMESTAMP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSSTRequest.put("REQUEST_DATA", TableInfo.Column("REQUEST_DATA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSSTRequest: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSSTRequest: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoSSTRequest: TableInfo = TableInfo("SST_REQUEST", _columnsSSTRequest, _foreignKeysSSTRequest, _indicesSSTRequest)
        val _existingSSTRequest: TableInfo = TableInfo.read(db, "SST_REQUEST")
        if (!_infoSSTRequest.equals(_existingSSTRequest)) {
          return RoomOpenHelper.ValidationResult(false, "SST_REQUEST(tv.arte.plus7.core.database.entity.SSTRequestDb).\n"
                  + " Expected:\n" + _infoSSTRequest + "\n"
                  + " Found:\n" + _existingSSTRequest)
        }
        // Both SHORTS columns form the key, positions 1 and 2, and there are no indices to
        // compare, so the index set stays empty.
        val _columnsShorts: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsShorts.put("PROGRAM_ID", TableInfo.Column("PROGRAM_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShorts.put("LANGUAGE", TableInfo.Column("LANGUAGE", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShorts: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShorts: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoShorts: TableInfo = TableInfo("SHORTS", _columnsShorts, _foreignKeysShorts, _indicesShorts)
        val _existingShorts: TableInfo = TableInfo.read(db, "SHORTS")
        if (!_infoShorts.equals(_existingShorts)) {
          return RoomOpenHelper.ValidationResult(false, "SHORTS(tv.arte.plus7.core.database.entity.Shorts).\n"
                  + " Expected:\n" + _infoShorts + "\n"
                  + " Found:\n" + _existingShorts)
        }
        // SHORTS_BOOKMARKS has a single-column key on PROGRAM_ID with no language, so a program
        // can be bookmarked only once. IS_FAVOURITE again defaults to "1".
        val _columnsShortsBookmarks: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsShortsBookmarks.put("PROGRAM_ID", TableInfo.Column("PROGRAM_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortsBookmarks.put("IS_FAVOURITE", TableInfo.Column("IS_FAVOURITE", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsShortsBookmarks.put("CREATED_AT", TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShortsBookmarks: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShortsBookmarks: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoShortsBookmarks: TableInfo = TableInfo("SHORTS_BOOKMARKS", _columnsShortsBookmarks, _foreignKeysShortsBookmarks, _indicesShortsBookmarks)
        val _existingShortsBookmarks: TableInfo = TableInfo.read(db, "SHORTS_BOOKMARKS")
        if (!_infoShortsBookmarks.equals(_existingShortsBookmarks)) {
          return RoomOpenHelper.ValidationResult(false, "SHORTS_BOOKMARKS(tv.arte.plus7.core.database.entity.ShortBookmark).\n"
                  + " Expected:\n" + _infoShortsBookmarks + "\n"
                  + " Found:\n" + _existingShortsBookmarks)
        }
        // This point is reached only when every table matched. A null message marks success.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a84693bc300b64eed4f09c6a59bc7bbf", "34767217e5611fb80552570be1671779")
    // config.name is passed through unchanged. A null name makes the SQLite helper open an
    // in-memory database instead of a file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The !! throws a NullPointerException if the configuration carries no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Returns an empty list, so Room applies no auto migrations from this class.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = ArrayList()

  /**
   * No auto-migration specs are required, so an empty set is returned and Room expects none to be
   * supplied.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Every DAO is mapped to an empty list, meaning none of them depends on a type converter that
   * Room must supply.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(FavouritesDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DownloadDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LastViewedDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SstRequestDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ShortsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ShortsBookmarksDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Each getter returns the shared lazy instance, so repeated calls give the same DAO object.
   */
  public override fun getFavouriteDao(): FavouritesDao = _favouritesDao.value

  public override fun getDownloadDao(): DownloadDao = _downloadsDao.value

  public override fun getLastViewedDao(): LastViewedDao = _lastViewedDao.value

  /**
   * Returns the SstRequestDao instance bound to SST_REQUEST.
   */
  public override fun getReminderDao(): SstRequestDao = _sSTRequestDao.value

  /**
   * Returns the ShortsDao instance bound to SHORTS.
   */
  public override fun getSubscriptionDao(): ShortsDao = _shortsDao.value

  /**
   * Returns the ShortsBookmarksDao instance bound to SHORTS_BOOKMARKS.
   */
  public override fun getBookmarkDao(): ShortsBookmarksDao = _shortBookmarkDao.value
}
