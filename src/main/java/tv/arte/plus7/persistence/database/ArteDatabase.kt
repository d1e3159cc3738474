/*
 * Defines the app's Room database type with abstract getters for five DAOs, and a chain of schema
 * migrations kept as static fields of its companion. Each migration is an object built from
 * DatabaseMigration with a pair of numbers (58 and 59, then 59 and 60, up to 63 and 64) and runs
 * raw SQL against a FrameworkSQLiteDatabase. The largest step, from 58 to 59, copies user data out
 * of the old OPA_, OFFLINE_PROGRAMS and MAGAZINE_SUBSCRIPTIONS tables into new tables keyed by
 * (PROGRAM_ID, LANGUAGE_ID), then drops the old indexes, views and tables. The later steps add
 * columns, create the SST_REQUEST table, and finally drop SUBSCRIPTIONS again.
 */
package tv.arte.plus7.persistence.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import migrations.DatabaseMigration
import sst.SstDao
import util.FilePaths

/**
 * Each abstract getter's return type, not its name, says which table it serves: getProgramDao
 * returns the favourites DAO, getSubscriptionDao the reminder DAO, and getRequestDao the SstDao.
 */
abstract class ArteDatabase : RoomDatabase() {
    abstract fun getDownloadDao(): DownloadsDao
    abstract fun getProgramDao(): FavouritesDao
    abstract fun getSubscriptionDao(): ReminderDao
    abstract fun getLastViewedDao(): LastViewedDao
    abstract fun getRequestDao(): SstDao

    companion object {
        @JvmField
        val MIGRATION_58_59 = object : DatabaseMigration(58, 59) {
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    C("PRAGMA foreign_keys = OFF;")

                    r()
                    // Every new table here uses (PROGRAM_ID, LANGUAGE_ID) as its primary key, so
                    // the copies only succeed if old rows do not repeat a pair. IS_FAVOURITE
                    // defaults to 1.
                    C("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `IS_FAVOURITE` INTEGER NOT NULL DEFAULT 1, `CREATED_AT` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")
                    C("CREATE INDEX IF NOT EXISTS IDX_FAVOURITES_PROGRAM_ID ON FAVOURITES(`PROGRAM_ID`)")
                    C("CREATE INDEX IF NOT EXISTS IDX_FAVOURITES_LANGUAGE_ID ON FAVOURITES(`LANGUAGE_ID`)")
                    // The old rows are copied before the later drop of OPA_FAVORITES and
                    // OFFLINE_PROGRAMS, and that drop comes after this block; reordering would
                    // lose the data. The IS NOT NULL filters skip old rows whose value would break
                    // the NOT NULL columns IS_FAVOURITE and PROGRAM_URL. The DEFAULT '' on
                    // PROGRAM_URL only applies when the column is left out, not when NULL is
                    // inserted.
                    FilePaths.executeAll(
                        database,
                        "INSERT INTO `FAVOURITES` (`PROGRAM_ID`, `LANGUAGE_ID`,  `IS_FAVOURITE`, `CREATED_AT`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `IS_FAVORITE`, `CREATED_AT` FROM OPA_FAVORITES WHERE `IS_FAVORITE` IS NOT NULL",
                        "CREATE TABLE IF NOT EXISTS `DOWNLOADS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `PROGRAM_URL` TEXT NOT NULL DEFAULT '', `PROGRAM_TITLE` TEXT NOT NULL, `STREAM_URL` TEXT NOT NULL, `AUDIO_LABEL` TEXT NOT NULL, `VIDEO_DURATION` INTEGER NOT NULL, `EMAC_ROOT` TEXT NOT NULL, `VIDEO_CONFIG` TEXT NOT NULL, `VIDEO_AVAILABILITY` INTEGER NOT NULL, `VIDEO_PLAYLIST` TEXT NOT NULL, `DOWNLOAD_STATUS` INTEGER NOT NULL, `DOWNLOADED_AT` INTEGER NOT NULL, `DOWNLOAD_SIZE` INTEGER NOT NULL, `AVAILABILITY_IN_DAYS` INTEGER NOT NULL, `AVAILABLE_UNTIL` INTEGER NOT NULL, `EMAC_ROOT_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_CONFIG_VERSION` INTEGER NOT NULL DEFAULT 0, `VIDEO_PLAYLIST_VERSION` INTEGER NOT NULL DEFAULT 0, `LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))",
                        "CREATE INDEX IF NOT EXISTS IDX_DOWNLOADS_LANGUAGE_ID ON `DOWNLOADS`(`LANGUAGE_ID`)",
                        "INSERT INTO `DOWNLOADS` (`PROGRAM_ID`, `LANGUAGE_ID`, `PROGRAM_URL`, `PROGRAM_TITLE`, `STREAM_URL`, `AUDIO_LABEL`, `VIDEO_DURATION`, `EMAC_ROOT`, `VIDEO_CONFIG`, `VIDEO_AVAILABILITY`,  `VIDEO_PLAYLIST`, `DOWNLOAD_STATUS`, `DOWNLOADED_AT`, `DOWNLOAD_SIZE`, `AVAILABILITY_IN_DAYS`, `AVAILABLE_UNTIL`, `EMAC_ROOT_VERSION`, `VIDEO_CONFIG_VERSION`, `VIDEO_PLAYLIST_VERSION`, `LAST_UPDATED`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `PROGRAM_URL`, `PROGRAM_TITLE`, `STREAM_URL`, `AUDIO_LABEL`, `VIDEO_DURATION`, `EMAC_ROOT`, `VIDEO_CONFIG`, `VIDEO_AVAILABILITY`, `VIDEO_PLAYLIST`, `DOWNLOAD_STATUS`, `DOWNLOADED_AT`, `DOWNLOAD_SIZE`, `AVAILABILITY_IN_DAYS`, `AVAILABLE_UNTIL`, `EMAC_ROOT_VERSION`, `VIDEO_CONFIG_VERSION`, `VIDEO_PLAYLIST_VERSION`, `LAST_UPDATED` FROM OFFLINE_PROGRAMS WHERE `PROGRAM_URL` IS NOT NULL"
                    )

                    // LAST_UPDATED is not in the column list of the LAST_VIEWED copy, so every
                    // migrated last-viewed row gets NULL there.
                    FilePaths.executeAll(
                        database,
                        "CREATE TABLE IF NOT EXISTS `LAST_VIEWED` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `SECONDS` INTEGER NOT NULL,`LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))",
                        "CREATE INDEX IF NOT EXISTS IDX_LAST_VIEWED_LANGUAGE_ID ON `LAST_VIEWED`(`LANGUAGE_ID`)",
                        "INSERT INTO  `LAST_VIEWED`(`PROGRAM_ID`, `LANGUAGE_ID`, `SECONDS`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `SECONDS` FROM OPA_LAST_VIEWED",

                        "CREATE TABLE IF NOT EXISTS `SUBSCRIPTIONS` (`PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `LAST_UPDATED` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))"
                    )
                    // The index made here is named INDEX_SUBSCRIPTIONS_LANGUAGE_ID, while the drop
                    // list below names IDX_SUBSCRIPTIONS_LANGUAGE_ID, so this new index is kept.
                    // REMINDERS is created empty; no old rows are copied into it.
                    FilePaths.executeAll(
                        database,
                        "CREATE INDEX IF NOT EXISTS INDEX_SUBSCRIPTIONS_LANGUAGE_ID ON SUBSCRIPTIONS(LANGUAGE_ID)",
                        "CREATE INDEX IF NOT EXISTS IDX_SUBSCRIPTIONS_PROGRAM_ID ON SUBSCRIPTIONS(PROGRAM_ID)",

                        "INSERT INTO SUBSCRIPTIONS(`PROGRAM_ID`, `LANGUAGE_ID`, `LAST_UPDATED`) SELECT `PROGRAM_ID`, `LANGUAGE_ID`, `LAST_UPDATED` FROM `MAGAZINE_SUBSCRIPTIONS`",

                        "CREATE TABLE IF NOT EXISTS `REMINDERS` ( `PROGRAM_ID` TEXT NOT NULL, `LANGUAGE_ID` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `DATE` INTEGER NOT NULL, `HAS_REMINDER` INTEGER NOT NULL DEFAULT 0, `CREATED_AT` INTEGER, PRIMARY KEY (`PROGRAM_ID`, `LANGUAGE_ID`))")

                    // Each drop uses IF EXISTS, so any index, view or table that is missing is
                    // skipped instead of making the migration fail.
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS_LANGUAGE_ID`",
                        "DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS_CLUSTER_ID`",
                        "DROP INDEX IF EXISTS `IDX_SUBSCRIPTIONS`",
                        "DROP INDEX IF EXISTS `IDX_STREAMS_PROGRAM_ID`"

                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_STREAMS_LANGUAGE_ID`",
                        "DROP INDEX IF EXISTS `IDX_STREAMS` ",
                        "DROP INDEX IF EXISTS `IDX_REMINDERS_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_REMINDERS_PLATFORM`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_REMINDERS_LANGUAGE`",
                        "DROP INDEX IF EXISTS `IDX_REMINDERS_KIND`",
                        "DROP INDEX IF EXISTS `IDX_REMINDERS`",
                        "DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS_VIDEO_ID`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_RECOMMENDATIONS`",
                        "DROP INDEX IF EXISTS `IDX_PROGRAMS_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_PROGRAMS_LANGUAGE_ID`"
                    )
                    // Drop names are matched exactly. IDX_FAVORITES_PROGRAM_ID, spelled without
                    // the U, and IDX_LAST_VIEWED_LANGUAGE do not match the new
                    // IDX_FAVOURITES_PROGRAM_ID and IDX_LAST_VIEWED_LANGUAGE_ID, so the new
                    // indexes survive.
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_PERSONS`",
                        "DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST_VIDEO_ID`",
                        "DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST_COLLECTION_ID`",
                        "DROP INDEX IF EXISTS `IDX_OPA_VIDEOS_IN_PLAYLIST`",
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS_LANGUAGE_ID`",
                        "DROP INDEX IF EXISTS `IDX_MAGAZINE_SUBSCRIPTIONS`",
                        "DROP INDEX IF EXISTS `IDX_LAST_VIEWED_PROGRAM_ID`",
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_LAST_VIEWED_PLATFORM`",
                        "DROP INDEX IF EXISTS `IDX_LAST_VIEWED_LANGUAGE`",
                        "DROP INDEX IF EXISTS `IDX_LAST_VIEWED_KIND`",
                        "DROP INDEX IF EXISTS `IDX_LAST_VIEWED`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_IMAGES_URL`",
                        "DROP INDEX IF EXISTS `IDX_IMAGES_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_IMAGES_LANGUAGE_ID`",
                        "DROP INDEX IF EXISTS `IDX_IMAGES`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_FAVOURITES`",
                        "DROP INDEX IF EXISTS `IDX_FAVORITES_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_FAVORITES_PLATFORM`",
                        "DROP INDEX IF EXISTS `IDX_FAVORITES_LANGUAGE`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_FAVORITES_KIND`",
                        "DROP INDEX IF EXISTS `IDX_FAVORITES`",
                        "DROP INDEX IF EXISTS `IDX_COLLECTIONS`",
                        "DROP INDEX IF EXISTS `IDX_CATEGORIES`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP INDEX IF EXISTS `IDX_BROADCASTS_PROGRAM_ID`",
                        "DROP INDEX IF EXISTS `IDX_BROADCASTS_BROADCAST_ID`",
                        "DROP INDEX IF EXISTS `IDX_BROADCASTS`",
                        "DROP VIEW IF EXISTS `TV_GUIDE`"
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP VIEW IF EXISTS `OPA_VIDEOS_FULL`",
                        "DROP VIEW IF EXISTS `OPA_PROGRAMS_WITH_IMAGE`",
                        "DROP VIEW IF EXISTS `OPA_PLAYLIST_VIDEOS`",
                        "DROP VIEW IF EXISTS `OPA_LAST_VIEWED_VIDEOS_PREFETCH`"
                    )
                    // MAGAZINE_SUBSCRIPTIONS and OFFLINE_PROGRAMS may only be dropped here because
                    // their rows were already copied into SUBSCRIPTIONS and DOWNLOADS above.
                    FilePaths.executeAll(
                        database,
                        "DROP VIEW IF EXISTS `OPA_FAVORITE_VIDEOS_PREFETCH`",
                        "DROP VIEW IF EXISTS `OPA_FAVORITE_VIDEOS`",
                        "DROP TABLE IF EXISTS `MAGAZINE_SUBSCRIPTIONS`",
                        "DROP TABLE IF EXISTS `OFFLINE_PROGRAMS`"
                    )
                    // OPA_FAVORITES and, in the next block, OPA_LAST_VIEWED are the sources of the
                    // earlier copies. In SQLite, dropping a table also removes any index still
                    // left on it.
                    FilePaths.executeAll(
                        database,
                        "DROP TABLE IF EXISTS OPA_BROADCASTS",
                        "DROP TABLE IF EXISTS OPA_CATEGORIES",
                        "DROP TABLE IF EXISTS OPA_COLLECTIONS",
                        "DROP TABLE IF EXISTS OPA_FAVORITES",
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP TABLE IF EXISTS OPA_IMAGES",
                        "DROP TABLE IF EXISTS OPA_LAST_VIEWED",
                        "DROP TABLE IF EXISTS OPA_PERSONS",
                        "DROP TABLE IF EXISTS OPA_PROGRAMS",
                    )
                    FilePaths.executeAll(
                        database,
                        "DROP TABLE IF EXISTS OPA_RECOMMENDATIONS",
                        "DROP TABLE IF EXISTS OPA_REMINDERS",
                        "DROP TABLE IF EXISTS OPA_SUBSCRIPTIONS",
                        "DROP TABLE IF EXISTS OPA_VIDEOS",
                    )
                    C("DROP TABLE IF EXISTS OPA_VIDEOS_IN_PLAYLIST")
                    C("DROP TABLE IF EXISTS OPA_VIDEO_STREAMS")
                    r0()
                    K0()
                    // Foreign-key enforcement is turned on again only after all copies and drops,
                    // matching the OFF at the start of the block.
                    C("PRAGMA foreign_keys = ON;")
                }
            }
        }

        @JvmField
        val MIGRATION_59_60 = object : DatabaseMigration(59, 60) {
            // After this step REMINDERS is empty and has three more columns; SUBTITLE is the only
            // one that may hold NULL.
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    C("PRAGMA foreign_keys = OFF;")
                    r()
                    // Every existing reminder row is deleted before the columns are added, so no
                    // reminder survives this migration.
                    C("DELETE FROM `REMINDERS`")
                    C("ALTER TABLE `REMINDERS` ADD COLUMN `SUBTITLE` TEXT")
                    // SQLite only lets ADD COLUMN declare NOT NULL when the column also has a
                    // non-NULL default, which is why IMAGE gets '' and DURATION gets 0.
                    C("ALTER TABLE `REMINDERS` ADD COLUMN `IMAGE` TEXT  NOT NULL DEFAULT ''")
                    C("ALTER TABLE `REMINDERS` ADD COLUMN `DURATION` INTEGER NOT NULL DEFAULT 0")
                    r0()
                    K0()
                    C("PRAGMA foreign_keys = ON;")
                }
            }
        }

        @JvmField
        val MIGRATION_60_61 = object : DatabaseMigration(60, 61) {
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    // Reminders that already exist read IS_AUTOMATIC as 0 after this step, because
                    // the column is filled from its default.
                    C("ALTER TABLE `REMINDERS` ADD COLUMN IS_AUTOMATIC INTEGER NOT NULL DEFAULT 0")
                }
            }
        }

        @JvmField
        val MIGRATION_61_62 = object : DatabaseMigration(61, 62) {
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    // Downloads stored before this step get DOWNLOAD_START_AT = 0, since ADD
                    // COLUMN fills existing rows from the default.
                    C("ALTER TABLE `DOWNLOADS` ADD COLUMN `DOWNLOAD_START_AT` INTEGER NOT NULL DEFAULT 0")
                }
            }
        }


        @JvmField
        val MIGRATION_62_63 = object : DatabaseMigration(62, 63) {
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    // Declared as INTEGER with PRIMARY KEY(`id`), the id column becomes SQLite's
                    // rowid alias, so each id is unique within the table. IF NOT EXISTS keeps the
                    // step from failing when the table is already there.
                    C("CREATE TABLE IF NOT EXISTS `SST_REQUEST` (`id` INTEGER NOT NULL, `CREATED_TIMESTAMP` INTEGER NOT NULL, `REQUEST_DATA` TEXT NOT NULL, PRIMARY KEY (`id`))")
                }
            }
        }

        @JvmField
        val MIGRATION_63_64 = object : DatabaseMigration(63, 64) {
            override fun migrate(database: FrameworkSQLiteDatabase) {
                with(database) {
                    // This removes SUBSCRIPTIONS, the table the 58 to 59 step created and filled
                    // from MAGAZINE_SUBSCRIPTIONS, together with its rows and indexes. IF EXISTS
                    // makes the step a no-op when the table is absent.
                    C("DROP TABLE IF EXISTS `SUBSCRIPTIONS`")
                }
            }
        }
    }
}
