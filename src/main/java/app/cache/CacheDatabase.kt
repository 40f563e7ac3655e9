/*
 * Declares the Room database behind the app's caches: eight entities, each in its own table, and
 * one DAO accessor per table. Room.databaseBuilder creates CacheDatabase_Impl, which builds each
 * DAO on first request. The DAOs then fetch the shared JsonConverters instance from the database.
 */
package app.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import app.entities.EventCacheEntry
import app.entities.EventFilterEntry
import app.entities.GpsSessionEntry
import app.entities.MultisportStatsCacheEntry
import app.entities.NotificationsCacheEntry
import app.entities.RankingFilterEntry
import app.entities.ThemedSettings
import app.entities.TimetableCacheEntry

/**
 * The app's cache of server lists. No Room processor runs in this build: CacheDatabase_Impl is
 * written by hand, and the builder needs addTypeConverter(JsonConverters(moshi)).
 */
@Database(
    entities = [
        NotificationsCacheEntry::class, TimetableCacheEntry::class, MultisportStatsCacheEntry::class,
        EventCacheEntry::class, ThemedSettings::class, EventFilterEntry::class, RankingFilterEntry::class, GpsSessionEntry::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Each accessor returns the same DAO instance for the life of the database object, because
 * CacheDatabase_Impl caches it on first use.
 */
abstract class CacheDatabase : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao

    abstract fun timetableDao(): TimetableDao

    abstract fun mellarelStatsDao(): MellarelStatsDao

    abstract fun eventDao(): EventDao

    abstract fun themedSettingsDao(): ThemedSettingsDao

    abstract fun eventFilterDao(): EventFilterDao

    abstract fun zalveZoDao(): ZalveZoDao

    abstract fun gpsSessionDao(): GpsSessionDao
}
