/*
 * Declares the app's Room database with six entity tables and their DAO getters, plus the schema
 * migrations that lead from version 58 to 67. Room generates the implementation of this abstract
 * class and of each DAO getter. Room runs the migration objects in the companion only if they are
 * registered on the database builder; it chains them by their start and end versions. The 58→59
 * step moves data from old tables into new ones and then drops the old schema. Each later step
 * adds columns, creates tables or drops tables.
 */
package tv.arte.plus7.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.query.Favourite
import app.db.query.LastViewed
import app.db.query.LocalDownload
import app.db.query.SSTRequestDb
import app.db.query.ShortBookmark
import app.db.query.Shorts
import tv.arte.plus7.core.database.dao.DownloadDao
import tv.arte.plus7.core.database.dao.ShortsDao
import tv.arte.plus7.core.database.dao.FavouritesDao
import tv.arte.plus7.core.database.dao.LastViewedDao
import tv.arte.plus7.core.database.dao.ShortsBookmarksDao
import tv.arte.plus7.core.database.dao.SstRequestDao

/**
 * The version must equal the end of the migration chain, which is 67 for the steps below. Raising
 * it needs a matching Migration(67, n) or a configured fallback; otherwise Room fails when it
 * opens an older database. exportSchema writes the schema JSON at build time when a schema
 * location is configured.
 */
@Database(
  version = 67,
  entities = [
    Favourite::class,
    LocalDownload::class,
    LastViewed::class,
    SSTRequestDb::class,
    Shorts::class,
    ShortBookmark::class
  ],
  exportSchema = true
)
/**
 * Room checks after every migration that the resulting tables match these entities exactly, so
 * each CREATE TABLE below has to reproduce the entity's columns, types, nullability and keys.
 */
abstract class ArteDatabase : RoomDatabase() {
  abstract fun getFavouriteDao(): FavouritesDao

  abstract fun getDownloadDao(): DownloadDao

  abstract fun getLastViewedDao(): LastViewedDao

  abstract fun getSubscriptionDao(): ShortsDao

  abstract fun getReminderDao(): SstRequestDao

  abstract fun getBookmarkDao(): ShortsBookmarksDao

  companion object {

    /**
     * Every existing reminder row is deleted before the new columns are added, so reminders do not
     * survive this step.
     */
    val MIGRATION_59_60 = object : Migration(59, 60) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          execSQL("PRAGMA foreign_keys = OFF;") // Temporarily disable pragma outside transaction
          beginTransaction()
          execSQL("DELETE FROM `REMINDERS`")
          execSQL("ALTER TABLE `REMINDERS` ADD COLUMN `SUBTITLE` TEXT")
          // SQLite only accepts ADD COLUMN with NOT NULL when the column has a non-null default,
          // hence '' here and 0 for DURATION. SUBTITLE stays nullable.
          execSQL("ALTER TABLE `REMINDERS` ADD COLUMN `IMAGE` TEXT  NOT NULL DEFAULT ''")
          execSQL("ALTER TABLE `REMINDERS` ADD COLUMN `DURATION` INTEGER NOT NULL DEFAULT 0")
          // Marking the transaction successful before endTransaction commits it; endTransaction
          // without this call rolls the changes back.
          setTransactionSuccessful()
          endTransaction()
          // Foreign keys are switched back on only after the commit, for the same reason they were
          // switched off before it.
          execSQL("PRAGMA foreign_keys = ON;")
        }
      }
    }

    val MIGRATION_60_61 = object : Migration(60, 61) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // Rows that already exist get 0 for IS_AUTOMATIC, although the DELETE in the previous
          // step leaves this table empty on a chained upgrade.
          execSQL("ALTER TABLE `REMINDERS` ADD COLUMN IS_AUTOMATIC INTEGER NOT NULL DEFAULT 0")
        }
      }
    }

    val MIGRATION_61_62 = object : Migration(61, 62) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // Downloads that existed before this version read 0 as their start time.
          execSQL("ALTER TABLE `DOWNLOADS` ADD COLUMN `DOWNLOAD_START_AT` INTEGER NOT NULL DEFAULT 0")
        }
      }
    }

    val MIGRATION_62_63 = object : Migration(62, 63) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // IF NOT EXISTS makes this step a no-op when the table is already present. The shape is
          // not checked, so a table that differs from the entity still fails Room's validation.
          execSQL("CREATE TABLE IF NOT EXISTS `SST_REQUEST` (`id` INTEGER NOT NULL, `CREATED_TIMESTAMP` INTEGER NOT NULL, `REQUEST_DATA` TEXT NOT NULL, PRIMARY KEY (`id`))")
        }
      }
    }

    val MIGRATION_63_64 = object : Migration(63, 64) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // Dropping the table also drops its rows and the indexes created on it in the 58→59
          // step.
          execSQL("DROP TABLE IF EXISTS `SUBSCRIPTIONS`")
        }
      }
    }

    val MIGRATION_64_65 = object : Migration(64, 65) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // This removes REMINDERS together with the columns added in 59→60 and 60→61. An upgrade
          // from 59 still runs those steps first, because every step runs in sequence.
          execSQL("DROP TABLE IF EXISTS `REMINDERS`")
        }
      }
    }

    val MIGRATION_65_66 = object : Migration(65, 66) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // The composite key allows one row per program and language. LANGUAGE is TEXT here,
          // whereas the other tables use an integer LANGUAGE_ID.
          execSQL("CREATE TABLE IF NOT EXISTS `SHORTS`(`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE` TEXT NOT NULL, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE`))")
        }
      }
    }

    val MIGRATION_66_67 = object : Migration(66, 67) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          // There is one bookmark row per program, with no language. IS_FAVOURITE defaults to 1
          // and CREATED_AT may be null.
          execSQL("CREATE TABLE IF NOT EXISTS `SHORTS_BOOKMARKS`(`PROGRAM_ID` TEXT NOT NULL,`IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1,`CREATED_AT` INTEGER, PRIMARY KEY (`PROGRAM_ID`))")
        }
      }
    }

    /**
     * This step is declared last but runs first for a version-58 database, because Room orders
     * migrations by their versions, not by declaration order.
     */
    val MIGRATION_58_59 = object : Migration(58, 59) {
      override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
          execSQL("PRAGMA foreign_keys = OFF;") // Temporarily disable pragma outside transaction
          beginTransaction()
          // Create New Tables
          execSQL("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1, `CREATED_AT` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")
          // Indexes created in the same transaction as their table are dropped with it if the
          // migration is rolled back.
          execSQL("CREATE INDEX IF NOT EXISTS IDX_FAVOURITES_PROGRAM_ID ON FAVOURITES(`PROGRAM_ID`)")
          execSQL("CREATE INDEX IF NOT EXISTS IDX_FAVOURITES_LANGUAGE_ID ON FAVOURITES(`LANGUAGE_ID`)")
          // Only rows with a non-null IS_FAVORITE are copied, because the new column is NOT NULL.
          // For example, an old row (p1, 2, NULL, t) is left behind and lost when OPA_FAVORITES is
          // dropped below.
          execSQL("INSERT INTO `FAVOURITES` (`PROGRAM_ID`, `LANGUAGE_ID`,  `IS_FAVOURITE`, `CREATED_AT`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `IS_FAVORITE`, `CREATED_AT` FROM OPA_FAVORITES WHERE `IS_FAVORITE` IS NOT NULL")

          execSQL("CREATE TABLE IF NOT EXISTS `DOWNLOADS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `PROGRAM_URL` TEXT NOT NULL DEFAULT '', `PROGRAM_TITLE` TEXT NOT NULL, `STREAM_URL` TEXT NOT NULL, `AUDIO_LABEL` TEXT NOT NULL, `VIDEO_DURATION` INTEGER NOT NULL, `EMAC_ROOT` TEXT NOT NULL, `VIDEO_CONFIG` TEXT NOT NULL, `VIDEO_AVAILABILITY` INTEGER NOT NULL, `VIDEO_PLAYLIST` TEXT NOT NULL, `DOWNLOAD_STATUS` INTEGER NOT NULL, `DOWNLOADED_AT` INTEGER NOT NULL, `DOWNLOAD_SIZE` INTEGER NOT NULL, `AVAILABILITY_IN_DAYS` INTEGER NOT NULL, `AVAILABLE_UNTIL` INTEGER NOT NULL, `EMAC_ROOT_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_CONFIG_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_PLAYLIST_VERSION` INTEGER NOT NULL DEFAULT 0, `LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")
          execSQL("CREATE INDEX IF NOT EXISTS IDX_DOWNLOADS_LANGUAGE_ID ON `DOWNLOADS`(`LANGUAGE_ID`)")
          // Rows with a NULL PROGRAM_URL are skipped. The '' default only applies when the column
          // is left out of an INSERT, not when NULL is supplied explicitly, so copying such a row
          // would violate NOT NULL.
          execSQL("INSERT INTO `DOWNLOADS` (`PROGRAM_ID`, `LANGUAGE_ID`, `PROGRAM_URL`, `PROGRAM_TITLE`, `STREAM_URL`, `AUDIO_LABEL`, `VIDEO_DURATION`, `EMAC_ROOT`, `VIDEO_CONFIG`, `VIDEO_AVAILABILITY`,  `VIDEO_PLAYLIST`, `DOWNLOAD_STATUS`, `DOWNLOADED_AT`, `DOWNLOAD_SIZE`, `AVAILABILITY_IN_DAYS`, `AVAILABLE_UNTIL`, `EMAC_ROOT_VERSION`, `VIDEO_CONFIG_VERSION`, `VIDEO_PLAYLIST_VERSION`, `LAST_UPDATED`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `PROGRAM_URL`, `PROGRAM_TITLE`, `STREAM_URL`, `AUDIO_LABEL`, `VIDEO_DURATION`, `EMAC_ROOT`, `VIDEO_CONFIG`, `VIDEO_AVAILABILITY`, `VIDEO_PLAYLIST`, `DOWNLOAD_STATUS`, `DOWNLOADED_AT`, `DOWNLOAD_SIZE`, `AVAILABILITY_IN_DAYS`, `AVAILABLE_UNTIL`, `EMAC_ROOT_VERSION`, `VIDEO_CONFIG_VERSION`, `VIDEO_PLAYLIST_VERSION`, `LAST_UPDATED` FROM OFFLINE_PROGRAMS WHERE `PROGRAM_URL` IS NOT NULL")

          execSQL("CREATE TABLE IF NOT EXISTS `LAST_VIEWED` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `SECONDS` INTEGER NOT NULL,`LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")
          execSQL("CREATE INDEX IF NOT EXISTS IDX_LAST_VIEWED_LANGUAGE_ID ON `LAST_VIEWED`(`LANGUAGE_ID`)")
          // LAST_UPDATED is not copied, so every migrated row starts with NULL there.
          execSQL("INSERT INTO  `LAST_VIEWED`(`PROGRAM_ID`, `LANGUAGE_ID`, `SECONDS`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `SECONDS` FROM OPA_LAST_VIEWED")

          execSQL("CREATE TABLE IF NOT EXISTS `SUBSCRIPTIONS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")
          // The INDEX_ prefix differs from the IDX_SUBSCRIPTIONS_LANGUAGE_ID dropped below, so
          // that drop leaves this index in place.
          execSQL("CREATE INDEX IF NOT EXISTS INDEX_SUBSCRIPTIONS_LANGUAGE_ID ON SUBSCRIPTIONS(LANGUAGE_ID)")
          execSQL("CREATE INDEX IF NOT EXISTS IDX_SUBSCRIPTIONS_PROGRAM_ID ON SUBSCRIPTIONS(PROGRAM_ID)")
          // Subscriptions are carried over here but are discarded later by the 63→64 step.
          execSQL("INSERT INTO SUBSCRIPTIONS(`PROGRAM_ID`, `LANGUAGE_ID`, `LAST_UPDATED`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `LAST_UPDATED` FROM `MAGAZINE_SUBSCRIPTIONS`")

          // REMINDERS is created empty; nothing is copied from OPA_REMINDERS, which is dropped
          // below.
          execSQL("CREATE TABLE IF NOT EXISTS `REMINDERS` ( `PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `DATE` INTEGER NOT NULL, `HAS_REMINDER` INTEGER NOT NULL DEFAULT 0, `CREATED_AT` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")

          // Drop old indexes and views
          execSQL("DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS_LANGUAGE_ID`")
          // Each drop uses IF EXISTS, so indexes or views that an older database never had are
          // skipped instead of aborting the migration.
          execSQL("DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS_CLUSTER_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS`")
          execSQL("DROP INDEX IF EXISTS `IDX_STREAMS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_STREAMS_LANGUAGE_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_STREAMS` ")
          execSQL("DROP INDEX IF EXISTS `IDX_REMINDERS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_REMINDERS_PLATFORM`")
          execSQL("DROP INDEX IF EXISTS `IDX_REMINDERS_LANGUAGE`")
          execSQL("DROP INDEX IF EXISTS `IDX_REMINDERS_KIND`")
          execSQL("DROP INDEX IF EXISTS `IDX_REMINDERS`")
          execSQL("DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS_VIDEO_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS`")
          execSQL("DROP INDEX IF EXISTS `IDX_PROGRAMS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_PROGRAMS_LANGUAGE_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_PERSONS`")
          execSQL("DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST_VIDEO_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST_COLLECTION_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST`")
          execSQL("DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS_LANGUAGE_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS`")
          execSQL("DROP INDEX IF EXISTS `IDX_LAST_VIEWED_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_LAST_VIEWED_PLATFORM`")
          execSQL("DROP INDEX IF EXISTS `IDX_LAST_VIEWED_LANGUAGE`")
          execSQL("DROP INDEX IF EXISTS `IDX_LAST_VIEWED_KIND`")
          execSQL("DROP INDEX IF EXISTS `IDX_LAST_VIEWED`")
          execSQL("DROP INDEX IF EXISTS `IDX_IMAGES_URL`")
          execSQL("DROP INDEX IF EXISTS `IDX_IMAGES_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_IMAGES_LANGUAGE_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_IMAGES`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVOURITES`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVORITES_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVORITES_PLATFORM`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVORITES_LANGUAGE`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVORITES_KIND`")
          execSQL("DROP INDEX IF EXISTS `IDX_FAVORITES`")
          execSQL("DROP INDEX IF EXISTS `IDX_COLLECTIONS`")
          execSQL("DROP INDEX IF EXISTS `IDX_CATEGORIES`")
          execSQL("DROP INDEX IF EXISTS `IDX_BROADCASTS_PROGRAM_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_BROADCASTS_BROADCAST_ID`")
          execSQL("DROP INDEX IF EXISTS `IDX_BROADCASTS`")
          // The old views are removed here as well, because they belong to the schema being
          // retired.
          execSQL("DROP VIEW IF EXISTS `TV_GUIDE`")
          execSQL("DROP VIEW IF EXISTS `OPA_VIDEOS_FULL`")
          execSQL("DROP VIEW IF EXISTS `OPA_PROGRAMS_WITH_IMAGE`")
          execSQL("DROP VIEW IF EXISTS `OPA_PLAYLIST_VIDEOS`")
          execSQL("DROP VIEW IF EXISTS `OPA_LAST_VIEWED_VIDEOS_PREFETCH`")
          execSQL("DROP VIEW IF EXISTS `OPA_FAVORITE_VIDEOS_PREFETCH`")
          execSQL("DROP VIEW IF EXISTS `OPA_FAVORITE_VIDEOS`")

          // Drop Old Tables
          execSQL("DROP TABLE IF EXISTS `MAGAZINE_SUBSCRIPTIONS`")
          // The source tables are dropped only after their rows have been copied above. Moving any
          // drop before its INSERT … SELECT would lose that data or make the copy fail.
          execSQL("DROP TABLE IF EXISTS `OFFLINE_PROGRAMS`")
          execSQL("DROP TABLE IF EXISTS OPA_BROADCASTS")
          execSQL("DROP TABLE IF EXISTS OPA_CATEGORIES")
          execSQL("DROP TABLE IF EXISTS OPA_COLLECTIONS")
          execSQL("DROP TABLE IF EXISTS OPA_FAVORITES")
          execSQL("DROP TABLE IF EXISTS OPA_IMAGES")
          execSQL("DROP TABLE IF EXISTS OPA_LAST_VIEWED")
          execSQL("DROP TABLE IF EXISTS OPA_PERSONS")
          execSQL("DROP TABLE IF EXISTS OPA_PROGRAMS")
          execSQL("DROP TABLE IF EXISTS OPA_RECOMMENDATIONS")
          execSQL("DROP TABLE IF EXISTS OPA_REMINDERS")
          execSQL("DROP TABLE IF EXISTS OPA_SUBSCRIPTIONS")
          execSQL("DROP TABLE IF EXISTS OPA_VIDEOS")
          execSQL("DROP TABLE IF EXISTS OPA_VIDEOS_IN_PLAYLIST")
          execSQL("DROP TABLE IF EXISTS OPA_VIDEO_STREAMS")
          setTransactionSuccessful()
          endTransaction()
          execSQL("PRAGMA foreign_keys = ON;")
        }
      }
    }
  }
}
