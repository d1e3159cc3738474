/*
 * Defines a Room-backed ArteDatabase that creates the FAVOURITES, DOWNLOADS, LAST_VIEWED,
 * REMINDERS and SST_REQUEST tables, checks on open that an existing database has exactly that
 * layout, and hands out one DAO object per table group. createOpenHelper plugs a RoomOpenHelper
 * delegate into the configured SQLite helper factory, so creating, dropping, opening,
 * pre-migration and schema checks all run through the delegate's callbacks. The CREATE statements
 * in createAllTables and the expected TableInfo built in onValidateSchema describe the same
 * schema, so they must change together, along with the schema version and identity hash given to
 * RoomOpenHelper. DAOs are built lazily with this database as owner and reused afterwards.
 */
package tv.arte.plus7.persistence.database

import androidx.compose.foundation.j0_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import pl.SstDao
import pl.SstRequestDao_Impl
import roomutil.TableInfo
import sqlitedb.SupportSQLiteOpenHelper

/**
 * Concrete database: every DAO getter below returns a single instance per database object, created
 * on first use.
 */
@Suppress("DEPRECATION")
public class ArteDatabase_Impl : ArteDatabase() {
  /**
   * Kotlin's lazy synchronizes initialization by default, so concurrent first calls still build
   * one FavouriteDao_Impl, and later calls return the same object; the other DAO fields follow the
   * same rule.
   */
  private val _favouriteDao: Lazy<FavouriteDao> = lazy {
    FavouriteDao_Impl(this)
  }

  private val _programDao: Lazy<DownloadsDao> = lazy {
    ProgramDao_Impl(this)
  }

  private val _lastViewedDao: Lazy<LastViewedDao> = lazy {
    LastViewedDao_Impl(this)
  }

  private val _subscriptionDao: Lazy<ReminderDao> = lazy {
    SubscriptionDao_Impl(this)
  }

  private val _requestDao: Lazy<SstDao> = lazy {
    SstRequestDao_Impl(this)
  }

  /**
   * An empty set means the builder does not have to be given any AutoMigrationSpec instances.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  /**
   * Each DAO type maps to an empty list, so Room requires no type converter objects for any of the
   * five DAOs.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(FavouriteDao::class.java, emptyList())
    _typeConvertersMap.put(DownloadsDao::class.java, emptyList())
    _typeConvertersMap.put(LastViewedDao::class.java, emptyList())
    _typeConvertersMap.put(ReminderDao::class.java, emptyList())
    _typeConvertersMap.put(SstDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // Only these five table names are tracked, so a table added to createAllTables but left out
    // here would not notify observers when it changes. The shadow table and view maps stay empty
    // because the schema creates no virtual tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FAVOURITES", "DOWNLOADS",
        "LAST_VIEWED", "REMINDERS", "SST_REQUEST")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 64 passed to the delegate is the schema version; Room compares it with the version
    // stored in the file to decide between creating, migrating or leaving the database as it is.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(64) {
      public override fun createAllTables(db: FrameworkSQLiteDatabase) {
        // Rows are keyed by the pair of program and language, so the same program can be stored
        // once per language; IS_FAVOURITE falls back to 1 when an insert omits it, and CREATED_AT
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1, `CREATED_AT` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_FAVOURITES_PROGRAM_ID` ON `FAVOURITES` (`PROGRAM_ID`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_FAVOURITES_LANGUAGE_ID` ON `FAVOURITES` (`LANGUAGE_ID`)")
        // The three *_VERSION columns default to 0, so an insert that leaves them out still
        // satisfies NOT NULL; LAST_UPDATED is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DOWNLOADS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `PROGRAM_URL` TEXT NOT NULL DEFAULT '', `PROGRAM_TITLE` TEXT NOT NULL, `STREAM_URL` TEXT NOT NULL, `AUDIO_LABEL` TEXT NOT NULL, `VIDEO_DURATION` INTEGER NOT NULL, `EMAC_ROOT` TEXT NOT NULL, `VIDEO_CONFIG` TEXT NOT NULL, `VIDEO_AVAILABILITY` INTEGER NOT NULL, `VIDEO_PLAYLIST` TEXT NOT NULL, `DOWNLOAD_STATUS` INTEGER NOT NULL, `DOWNLOADED_AT` INTEGER NOT NULL, `DOWNLOAD_START_AT` INTEGER NOT NULL, `DOWNLOAD_SIZE` INTEGER NOT NULL, `AVAILABILITY_IN_DAYS` INTEGER NOT NULL, `AVAILABLE_UNTIL` INTEGER NOT NULL, `EMAC_ROOT_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_CONFIG_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_PLAYLIST_VERSION` INTEGER NOT NULL DEFAULT 0, `LAST_UPDATED` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_DOWNLOADS_LANGUAGE_ID` ON `DOWNLOADS` (`LANGUAGE_ID`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LAST_VIEWED` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `SECONDS` INTEGER NOT NULL, `LAST_UPDATED` INTEGER, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `IDX_LAST_VIEWED_LANGUAGE_ID` ON `LAST_VIEWED` (`LANGUAGE_ID`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `REMINDERS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `DATE` INTEGER NOT NULL, `HAS_REMINDER` INTEGER NOT NULL DEFAULT 0, `CREATED_AT` INTEGER, `SUBTITLE` TEXT, `IMAGE` TEXT NOT NULL, `DURATION` INTEGER NOT NULL, `IS_AUTOMATIC` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`PROGRAM_ID`, `LANGUAGE_ID`))")
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SST_REQUEST` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATED_TIMESTAMP` INTEGER NOT NULL, `REQUEST_DATA` TEXT NOT NULL)")
        // The master table keeps the identity hash, and Room checks it on open against the first
        // hash passed to RoomOpenHelper below, so the two strings must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '913cc6a3fe2831d0177d4ef894683c12')")
      }

      // Drops only the five entity tables; room_master_table is kept and gets rewritten when
      // createAllTables runs again.
      public override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `FAVOURITES`")
        db.execSQL("DROP TABLE IF EXISTS `DOWNLOADS`")
        db.execSQL("DROP TABLE IF EXISTS `LAST_VIEWED`")
        db.execSQL("DROP TABLE IF EXISTS `REMINDERS`")
        db.execSQL("DROP TABLE IF EXISTS `SST_REQUEST`")
        // mCallbacks is null when no callback has been registered; otherwise each one is told
        // about the destructive migration, in list order.
        if (mCallbacks != null) {
          for (_i in mCallbacks.indices) {
            mCallbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Tables already exist at this point because createAllTables runs first, so this step only
      // forwards the event to registered callbacks.
      public override fun onCreate(db: FrameworkSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks.indices) {
            mCallbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: FrameworkSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialized and callbacks run, so
        // both of them see the freshly opened connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks.indices) {
            mCallbacks.get(_i).onOpen(db)
          }
        }
      }

      // Nothing to do after a migration.
      public override fun e() {
      }

      public override fun onPreMigrate(db: FrameworkSQLiteDatabase) {
        j0_2.e(db)
      }

      // Checks the tables in a fixed order and returns at the first one whose live layout differs,
      // with a message naming the entity class and showing the expected and found TableInfo. A
      // valid result comes back only if all five tables match.
      public override fun onValidateSchema(db: FrameworkSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsFavourites: HashMap<String, TableInfo.Column> = HashMap(4)
        // The leading 1 and 2 line up with the order of PROGRAM_ID and LANGUAGE_ID in the PRIMARY
        // KEY clause, while other columns carry 0; the trailing true or false mirrors NOT NULL, as
        // with CREATED_AT below, which is nullable and carries false.
        _columnsFavourites.put("PROGRAM_ID", TableInfo.Column(1, 1, "PROGRAM_ID", "TEXT", null,
            true))
        _columnsFavourites.put("LANGUAGE_ID", TableInfo.Column(2, 1, "LANGUAGE_ID", "INTEGER",
            null, true))
        // The default is held as text, and "1" has to match the DEFAULT 1 written in the CREATE
        // statement for the comparison to succeed.
        _columnsFavourites.put("IS_FAVOURITE", TableInfo.Column(0, 1, "IS_FAVOURITE", "INTEGER",
            "1", true))
        _columnsFavourites.put("CREATED_AT", TableInfo.Column(0, 1, "CREATED_AT", "INTEGER",
            null, false))
        val _foreignKeysFavourites: HashSet<TableInfo.ForeignKey> = HashSet(0)
        // Two non-unique, single-column ascending indexes are expected, one for each CREATE INDEX
        // run on FAVOURITES; a missing or extra index makes validation fail.
        val _indicesFavourites: HashSet<TableInfo.Index> = HashSet(2)
        _indicesFavourites.add(TableInfo.Index("IDX_FAVOURITES_PROGRAM_ID", false,
            listOf("PROGRAM_ID"), listOf("ASC")))
        _indicesFavourites.add(TableInfo.Index("IDX_FAVOURITES_LANGUAGE_ID", false,
            listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoFavourites: TableInfo = TableInfo("FAVOURITES", _columnsFavourites,
            _foreignKeysFavourites, _indicesFavourites)
        // Reads the columns, foreign keys and indexes the file really has, and equals compares
        // them with the expected description built above.
        val _existingFavourites: TableInfo = TableInfo.read(db, "FAVOURITES")
        if (!_infoFavourites.equals(_existingFavourites)) {
          return RoomOpenHelper.ValidationResult(false, """
              |FAVOURITES(tv.arte.plus7.persistence.database.entity.Favourite).
              | Expected:
              |""".trimMargin() + _infoFavourites + """
              |
              |""".trimMargin() + """ Found:
              |""".trimMargin() + _existingFavourites)
        }
        // Capacity 21 matches the 21 columns declared in the DOWNLOADS CREATE statement; every
        // column added to the statement needs a matching entry here.
        val _columnsDownloads: HashMap<String, TableInfo.Column> = HashMap(21)
        _columnsDownloads.put("PROGRAM_ID", TableInfo.Column(1, 1, "PROGRAM_ID", "TEXT", null,
            true))
        _columnsDownloads.put("LANGUAGE_ID", TableInfo.Column(2, 1, "LANGUAGE_ID", "INTEGER",
            null, true))
        _columnsDownloads.put("PROGRAM_URL", TableInfo.Column(0, 1, "PROGRAM_URL", "TEXT", "''",
            true))
        _columnsDownloads.put("PROGRAM_TITLE", TableInfo.Column(0, 1, "PROGRAM_TITLE", "TEXT",
            null, true))
        _columnsDownloads.put("STREAM_URL", TableInfo.Column(0, 1, "STREAM_URL", "TEXT", null,
            true))
        _columnsDownloads.put("AUDIO_LABEL", TableInfo.Column(0, 1, "AUDIO_LABEL", "TEXT", null,
            true))
        _columnsDownloads.put("VIDEO_DURATION", TableInfo.Column(0, 1, "VIDEO_DURATION",
            "INTEGER", null, true))
        _columnsDownloads.put("EMAC_ROOT", TableInfo.Column(0, 1, "EMAC_ROOT", "TEXT", null,
            true))
        _columnsDownloads.put("VIDEO_CONFIG", TableInfo.Column(0, 1, "VIDEO_CONFIG", "TEXT",
            null, true))
        _columnsDownloads.put("VIDEO_AVAILABILITY", TableInfo.Column(0, 1, "VIDEO_AVAILABILITY",
            "INTEGER", null, true))
        _columnsDownloads.put("VIDEO_PLAYLIST", TableInfo.Column(0, 1, "VIDEO_PLAYLIST", "TEXT",
            null, true))
        _columnsDownloads.put("DOWNLOAD_STATUS", TableInfo.Column(0, 1, "DOWNLOAD_STATUS",
            "INTEGER", null, true))
        _columnsDownloads.put("DOWNLOADED_AT", TableInfo.Column(0, 1, "DOWNLOADED_AT", "INTEGER",
            null, true))
        _columnsDownloads.put("DOWNLOAD_START_AT", TableInfo.Column(0, 1, "DOWNLOAD_START_AT",
            "INTEGER", null, true))
        _columnsDownloads.put("DOWNLOAD_SIZE", TableInfo.Column(0, 1, "DOWNLOAD_SIZE", "INTEGER",
            null, true))
        _columnsDownloads.put("AVAILABILITY_IN_DAYS", TableInfo.Column(0, 1,
            "AVAILABILITY_IN_DAYS", "INTEGER", null, true))
        _columnsDownloads.put("AVAILABLE_UNTIL", TableInfo.Column(0, 1, "AVAILABLE_UNTIL",
            "INTEGER", null, true))
        // The three version columns expect the default text "0", matching DEFAULT 0 in the CREATE
        // statement.
        _columnsDownloads.put("EMAC_ROOT_VERSION", TableInfo.Column(0, 1, "EMAC_ROOT_VERSION",
            "INTEGER", "0", true))
        _columnsDownloads.put("VIDEO_CONFIG_VERSION", TableInfo.Column(0, 1,
            "VIDEO_CONFIG_VERSION", "INTEGER", "0", true))
        _columnsDownloads.put("VIDEO_PLAYLIST_VERSION", TableInfo.Column(0, 1,
            "VIDEO_PLAYLIST_VERSION", "INTEGER", "0", true))
        _columnsDownloads.put("LAST_UPDATED", TableInfo.Column(0, 1, "LAST_UPDATED", "INTEGER",
            null, false))
        val _foreignKeysDownloads: HashSet<TableInfo.ForeignKey> = HashSet(0)
        // Only the LANGUAGE_ID index is expected on DOWNLOADS, matching the single CREATE INDEX
        // for that table.
        val _indicesDownloads: HashSet<TableInfo.Index> = HashSet(1)
        _indicesDownloads.add(TableInfo.Index("IDX_DOWNLOADS_LANGUAGE_ID", false,
            listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoDownloads: TableInfo = TableInfo("DOWNLOADS", _columnsDownloads,
            _foreignKeysDownloads, _indicesDownloads)
        val _existingDownloads: TableInfo = TableInfo.read(db, "DOWNLOADS")
        if (!_infoDownloads.equals(_existingDownloads)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DOWNLOADS(tv.arte.plus7.persistence.database.entity.LocalDownload).
              | Expected:
              |""".trimMargin() + _infoDownloads + """
              |
              |""".trimMargin() + """ Found:
              |""".trimMargin() + _existingDownloads)
        }
        // LAST_VIEWED uses the same composite key pattern as the other tables: PROGRAM_ID at
        // position 1 and LANGUAGE_ID at position 2.
        val _columnsLastViewed: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsLastViewed.put("PROGRAM_ID", TableInfo.Column(1, 1, "PROGRAM_ID", "TEXT", null,
            true))
        _columnsLastViewed.put("LANGUAGE_ID", TableInfo.Column(2, 1, "LANGUAGE_ID", "INTEGER",
            null, true))
        _columnsLastViewed.put("SECONDS", TableInfo.Column(0, 1, "SECONDS", "INTEGER", null,
            true))
        _columnsLastViewed.put("LAST_UPDATED", TableInfo.Column(0, 1, "LAST_UPDATED", "INTEGER",
            null, false))
        val _foreignKeysLastViewed: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLastViewed: HashSet<TableInfo.Index> = HashSet(1)
        _indicesLastViewed.add(TableInfo.Index("IDX_LAST_VIEWED_LANGUAGE_ID", false,
            listOf("LANGUAGE_ID"), listOf("ASC")))
        val _infoLastViewed: TableInfo = TableInfo("LAST_VIEWED", _columnsLastViewed,
            _foreignKeysLastViewed, _indicesLastViewed)
        val _existingLastViewed: TableInfo = TableInfo.read(db, "LAST_VIEWED")
        if (!_infoLastViewed.equals(_existingLastViewed)) {
          return RoomOpenHelper.ValidationResult(false, """
              |LAST_VIEWED(tv.arte.plus7.persistence.database.entity.LastViewed).
              | Expected:
              |""".trimMargin() + _infoLastViewed + """
              |
              |""".trimMargin() + """ Found:
              |""".trimMargin() + _existingLastViewed)
        }
        // REMINDERS has ten columns and no indexes, since no CREATE INDEX is run for it; adding
        // one to createAllTables would require adding it to this set too.
        val _columnsReminders: HashMap<String, TableInfo.Column> = HashMap(10)
        _columnsReminders.put("PROGRAM_ID", TableInfo.Column(1, 1, "PROGRAM_ID", "TEXT", null,
            true))
        _columnsReminders.put("LANGUAGE_ID", TableInfo.Column(2, 1, "LANGUAGE_ID", "INTEGER",
            null, true))
        _columnsReminders.put("TITLE", TableInfo.Column(0, 1, "TITLE", "TEXT", null, true))
        _columnsReminders.put("DATE", TableInfo.Column(0, 1, "DATE", "INTEGER", null, true))
        _columnsReminders.put("HAS_REMINDER", TableInfo.Column(0, 1, "HAS_REMINDER", "INTEGER",
            "0", true))
        _columnsReminders.put("CREATED_AT", TableInfo.Column(0, 1, "CREATED_AT", "INTEGER",
            null, false))
        // SUBTITLE and CREATED_AT are the only REMINDERS columns expected to be nullable, matching
        // the two columns without NOT NULL in the CREATE statement.
        _columnsReminders.put("SUBTITLE", TableInfo.Column(0, 1, "SUBTITLE", "TEXT", null,
            false))
        _columnsReminders.put("IMAGE", TableInfo.Column(0, 1, "IMAGE", "TEXT", null, true))
        _columnsReminders.put("DURATION", TableInfo.Column(0, 1, "DURATION", "INTEGER", null,
            true))
        // IS_AUTOMATIC and HAS_REMINDER both expect the default "0", matching their DEFAULT 0
        // clauses.
        _columnsReminders.put("IS_AUTOMATIC", TableInfo.Column(0, 1, "IS_AUTOMATIC", "INTEGER",
            "0", true))
        val _foreignKeysReminders: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesReminders: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReminders: TableInfo = TableInfo("REMINDERS", _columnsReminders,
            _foreignKeysReminders, _indicesReminders)
        val _existingReminders: TableInfo = TableInfo.read(db, "REMINDERS")
        if (!_infoReminders.equals(_existingReminders)) {
          return RoomOpenHelper.ValidationResult(false, """
              |REMINDERS(tv.arte.plus7.persistence.database.entity.Reminder).
              | Expected:
              |""".trimMargin() + _infoReminders + """
              |
              |""".trimMargin() + """ Found:
              |""".trimMargin() + _existingReminders)
        }
        val _columnsSstRequest: HashMap<String, TableInfo.Column> = HashMap(3)
        // id is the single key column, so it takes position 1, and it is the only lowercase column
        // name in the schema.
        _columnsSstRequest.put("id", TableInfo.Column(1, 1, "id", "INTEGER", null, true))
        _columnsSstRequest.put("CREATED_TIMESTAMP", TableInfo.Column(0, 1, "CREATED_TIMESTAMP",
            "INTEGER", null, true))
        _columnsSstRequest.put("REQUEST_DATA", TableInfo.Column(0, 1, "REQUEST_DATA", "TEXT",
            null, true))
        val _foreignKeysSstRequest: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSstRequest: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSstRequest: TableInfo = TableInfo("SST_REQUEST", _columnsSstRequest,
            _foreignKeysSstRequest, _indicesSstRequest)
        val _existingSstRequest: TableInfo = TableInfo.read(db, "SST_REQUEST")
        if (!_infoSstRequest.equals(_existingSstRequest)) {
          return RoomOpenHelper.ValidationResult(false, """
              |SST_REQUEST(tv.arte.plus7.serversidetracking.model.database.SSTRequestDb).
              | Expected:
              |""".trimMargin() + _infoSstRequest + """
              |
              |""".trimMargin() + """ Found:
              |""".trimMargin() + _existingSstRequest)
        }
        // Reached only when all five tables have matched their expected layout.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "913cc6a3fe2831d0177d4ef894683c12", "7c7c38a82f5c6a22a4092aee4da19b52")
    // Builds the helper configuration from the database context and name given by the builder,
    // with the RoomOpenHelper above as the callback that receives create, upgrade and open events.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false,
        false)
    // The concrete SQLite helper comes from the factory chosen in the builder configuration; this
    // method only returns it.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Returns an empty list, so no automatic migrations are registered and any specs passed in are
   * not used.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<*> {
    val _autoMigrations: MutableList<Any> = ArrayList()
    return _autoMigrations
  }

  /**
   * Returns the DownloadsDao instance built by ProgramDao_Impl.
   */
  public override fun getProgramDao(): DownloadsDao = _programDao.value

  /**
   * Returns the FavouriteDao instance built by FavouriteDao_Impl.
   */
  public override fun getDownloadDao(): FavouriteDao = _favouriteDao.value

  public override fun getLastViewedDao(): LastViewedDao = _lastViewedDao.value

  /**
   * Returns the ReminderDao instance built by SubscriptionDao_Impl.
   */
  public override fun getSubscriptionDao(): ReminderDao = _subscriptionDao.value

  /**
   * Returns the SstDao instance built by SstRequestDao_Impl.
   */
  public override fun getRequestDao(): SstDao = _requestDao.value
}
