/*
 * Gives Room all it needs to run this database: the open helper that creates the schema, the table
 * list for invalidation, clearing of all tables, the required type converters, and the DAO
 * accessors. TABLES is shared by dropping, clearing and invalidation, so it must name exactly the
 * tables created in createAllTables. On open, RoomOpenHelper checks the identity hash stored in
 * the file against the one passed to it, and creates the tables on a new file. The delegate then
 * points Room at the opened connection and starts change tracking. Each DAO is created once, under
 * the database's lock, and cached.
 */
package app.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.converters.JsonConverters;

/**
 * Written by hand the way Room's processor would generate it; Room.databaseBuilder finds it by
 * name. getRequiredTypeConverters lets getTypeConverter(JsonConverters.class) return the
 * converter given to addTypeConverter.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
   /**
    * A table left out of this list would not be dropped, cleared or watched, so LiveData and Flow
    * queries on it would never refresh.
    */
   private static final String[] TABLES = {"notifications_cache", "timetable_cache", "participant_mellarel_stats",
         "event_cache", "themed_settings", "event_filter", "ranking_filters", "gps_session"};

   /**
    * Volatile, so the unlocked first check in each accessor sees a DAO that another thread has
    * fully published.
    */
   private volatile NotificationsDao _notificationsDao;
   private volatile TimetableDao _timetableDao;
   private volatile MellarelStatsDao _mellarelStatsDao;
   private volatile EventDao _eventDao;
   private volatile ThemedSettingsDao _themedSettingsDao;
   private volatile EventFilterDao _eventFilterDao;
   private volatile ZalveZoDao _zalveZoDao;
   private volatile GpsSessionDao _gpsSessionDao;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 1 given to the Delegate is the schema version and has to agree with version = 1 in the
      // @Database annotation.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Every table keeps its payload in one nullable TEXT column under an INTEGER primary
            // key; any conversion of that text happens in the DAOs.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT, PRIMARY KEY(`eventId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`raceId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT, PRIMARY KEY(`participantId`))");
            // event_cache alone has a second column, savedPosition; EventDaoImpl orders the saved
            // list by it, and NULL means the event is not saved.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `event_cache` (`id` INTEGER NOT NULL, `event` TEXT, `savedPosition` INTEGER, PRIMARY KEY(`id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `themed_settings` (`eventId` INTEGER NOT NULL, `settings` TEXT, PRIMARY KEY(`eventId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `event_filter` (`id` INTEGER NOT NULL, `filter` TEXT, PRIMARY KEY(`id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_filters` (`rankingId` INTEGER NOT NULL, `filter` TEXT, PRIMARY KEY(`rankingId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `gps_session` (`id` INTEGER NOT NULL, `session` TEXT, PRIMARY KEY(`id`))");
            // The identity hash written here must stay equal to the string passed to
            // RoomOpenHelper below, or the check made on each open fails.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1beb547eadb8a1eb44348e9e062089e4')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Runs on a destructive migration: drops each table in TABLES, then lets the
            // registered callbacks react.
            for (String _table : TABLES) {
               _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
            }
            if (mCallbacks != null) {
               for (RoomDatabase.Callback _callback : mCallbacks) {
                  _callback.onDestructiveMigration(_db);
               }
            }
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
               for (RoomDatabase.Callback _callback : mCallbacks) {
                  _callback.onCreate(_db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // mDatabase is set and change tracking starts on this connection before the callbacks
            // run, so the callbacks already see a working database.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
               for (RoomDatabase.Callback _callback : mCallbacks) {
                  _callback.onOpen(_db);
               }
            }
         }
      }, "1beb547eadb8a1eb44348e9e062089e4");
      // When configuration.name is null, the helper factory opens an in-memory database, not a
      // file.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Watches every table in TABLES, so EventDaoImpl's observeEvent and savedEvents rerun after
      // each write to event_cache.
      return new InvalidationTracker(this, TABLES);
   }

   @Override
   public void clearAllTables() {
      // Throws if called on the main thread, since deleting every table blocks.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      // The deletes share one transaction, so either all tables are emptied or, on failure, none
      // are.
      try {
         super.beginTransaction();
         for (String _table : TABLES) {
            _db.execSQL("DELETE FROM `" + _table + "`");
         }
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs in finally, after the transaction ends. VACUUM is skipped while an
         // outer transaction is still open, since SQLite does not allow it inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // One list shared by all eight DAO implementations. Each declares JsonConverters as its
      // required converter, so Room checks when it builds the database that the converter was
      // supplied.
      final List<Class<?>> _converters = Arrays.<Class<?>>asList(JsonConverters.class);
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(NotificationsDaoImpl.class, _converters);
      _typeConvertersMap.put(TimetableCacheDaoImpl.class, _converters);
      _typeConvertersMap.put(MellarelStatsDaoImpl.class, _converters);
      _typeConvertersMap.put(EventDaoImpl.class, _converters);
      _typeConvertersMap.put(ThemedSettingsDaoImpl.class, _converters);
      _typeConvertersMap.put(EventFilterDaoImpl.class, _converters);
      _typeConvertersMap.put(ZalveZoDaoImpl.class, _converters);
      _typeConvertersMap.put(GpsSessionDaoImpl.class, _converters);
      return _typeConvertersMap;
   }

   /**
    * Every accessor below follows the same pattern: return the cached DAO without locking, or else
    * create it once under this database's monitor.
    */
   @Override
   public NotificationsDao notificationsDao() {
      if (_notificationsDao != null) {
         return _notificationsDao;
      }
      synchronized (this) {
         // Checked again inside the lock, so two threads that both passed the first check still
         // create only one instance.
         if (_notificationsDao == null) {
            _notificationsDao = new NotificationsDaoImpl(this);
         }
         return _notificationsDao;
      }
   }

   @Override
   public TimetableDao timetableDao() {
      if (_timetableDao != null) {
         return _timetableDao;
      }
      synchronized (this) {
         if (_timetableDao == null) {
            // The implementation class here is TimetableCacheDaoImpl, the same class that is keyed
            // in getRequiredTypeConverters.
            _timetableDao = new TimetableCacheDaoImpl(this);
         }
         return _timetableDao;
      }
   }

   @Override
   public MellarelStatsDao mellarelStatsDao() {
      if (_mellarelStatsDao != null) {
         return _mellarelStatsDao;
      }
      synchronized (this) {
         if (_mellarelStatsDao == null) {
            _mellarelStatsDao = new MellarelStatsDaoImpl(this);
         }
         return _mellarelStatsDao;
      }
   }

   @Override
   public EventDao eventDao() {
      if (_eventDao != null) {
         return _eventDao;
      }
      synchronized (this) {
         if (_eventDao == null) {
            _eventDao = new EventDaoImpl(this);
         }
         return _eventDao;
      }
   }

   @Override
   public ThemedSettingsDao themedSettingsDao() {
      if (_themedSettingsDao != null) {
         return _themedSettingsDao;
      }
      synchronized (this) {
         if (_themedSettingsDao == null) {
            _themedSettingsDao = new ThemedSettingsDaoImpl(this);
         }
         return _themedSettingsDao;
      }
   }

   @Override
   public EventFilterDao eventFilterDao() {
      if (_eventFilterDao != null) {
         return _eventFilterDao;
      }
      synchronized (this) {
         if (_eventFilterDao == null) {
            _eventFilterDao = new EventFilterDaoImpl(this);
         }
         return _eventFilterDao;
      }
   }

   @Override
   public ZalveZoDao zalveZoDao() {
      if (_zalveZoDao != null) {
         return _zalveZoDao;
      }
      synchronized (this) {
         if (_zalveZoDao == null) {
            _zalveZoDao = new ZalveZoDaoImpl(this);
         }
         return _zalveZoDao;
      }
   }

   @Override
   public GpsSessionDao gpsSessionDao() {
      if (_gpsSessionDao != null) {
         return _gpsSessionDao;
      }
      synchronized (this) {
         if (_gpsSessionDao == null) {
            _gpsSessionDao = new GpsSessionDaoImpl(this);
         }
         return _gpsSessionDao;
      }
   }
}
