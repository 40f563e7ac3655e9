/*
 * Writes and reads the themed_settings table, whose settings column holds an EventSettings
 * serialized as JSON by the Moshi inside JsonConverters. insertThemedSettings runs the insertion
 * adapter in a transaction, binding eventId and the JSON. getThemedSettings and load bind the
 * eventId into the same query text and decode the row through the shared read helper. The first
 * reads once through Room's coroutine path, and the second reads again each time the table
 * changes. Every conversion goes through converters(), which caches the database's converter in
 * the field.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.converters.JsonConverters;
import app.entities.ThemedSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.EventSettings;

/** Keeps each event's settings as one JSON column keyed by eventId. */
public final class ThemedSettingsDaoImpl implements ThemedSettingsDao {
   /**
    * One text for both reads keeps the one-off lookup and the LiveData on identical rows; its
    * single ? takes the eventId.
    */
   private static final String SELECT = "SELECT * FROM themed_settings WHERE eventId = ?";

   public final RoomDatabase __db;
   public final EntityInsertionAdapter<ThemedSettings> __insertionAdapter;
   public JsonConverters jsonConverters;

   public ThemedSettingsDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter<ThemedSettings>(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, ThemedSettings entity) {
            // Parameter 1 is eventId and 2 is settings, as listed in createQuery.
            stmt.bindLong(1, entity.eventId);
            if (entity.settings == null) {
               // Null settings are written as SQL NULL, and read turns them back into null.
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, converters().moshi.adapter(EventSettings.class).toJson(entity.settings));
            }
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `themed_settings` (`eventId`,`settings`) VALUES (?,?)";
         }
      };
   }

   @Override
   public Object insertThemedSettings(final ThemedSettings settings, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // An exception from serializing or inserting skips setTransactionSuccessful, so
            // endTransaction rolls the write back.
            __db.beginTransaction();
            try {
               __insertionAdapter.insert(settings);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object getThemedSettings(final long eventId, final Continuation<? super ThemedSettings> $completion) {
      // Acquired and bound before suspending, so the callable only has to run it; one argument
      // slot for the eventId.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT, 1);
      _statement.bindLong(1, eventId);
      // false: a plain read, run without a transaction.
      return CoroutinesRoom.execute(__db, false, new Callable<ThemedSettings>() {
         @Override
         public ThemedSettings call() throws Exception {
            try {
               return read(_statement);
            } finally {
               // This statement serves one lookup, so it returns to the pool right after, even
               // when read throws.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<ThemedSettings> load(final long eventId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT, 1);
      _statement.bindLong(1, eventId);
      // While observed, read reruns whenever themed_settings changes, so an insertThemedSettings
      // for this eventId reaches observers.
      return __db.getInvalidationTracker().createLiveData(new String[] {"themed_settings"}, new Callable<ThemedSettings>() {
         @Override
         public ThemedSettings call() throws Exception {
            return read(_statement);
         }

         @Override
         protected void finalize() {
            // Unlike getThemedSettings, the statement lives as long as the LiveData and goes back
            // to the pool only when the callable is garbage collected.
            _statement.release();
         }
      });
   }

   /** The matching row, or null when there is none. */
   private ThemedSettings read(RoomSQLiteQuery statement) throws Exception {
      final Cursor _cursor = __db.query(statement);
      try {
         // An event without a stored row gives null, both to the suspending lookup and to
         // observers.
         if (!_cursor.moveToFirst()) {
            return null;
         }
         // Columns are resolved by name; if one is absent, getColumnIndexOrThrow throws rather
         // than reading the wrong column.
         final int _settings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
         final EventSettings settings = _cursor.isNull(_settings) ? null
               : converters().moshi.adapter(EventSettings.class).fromJson(_cursor.getString(_settings));
         return new ThemedSettings(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "eventId")), settings);
      } finally {
         _cursor.close();
      }
   }

   // The type converter instance is fetched lazily from the database.
   private synchronized JsonConverters converters() {
      // The first call stores the database's converter, and later calls return it; synchronized so
      // concurrent first callers store one instance.
      if (jsonConverters == null) {
         jsonConverters = __db.getTypeConverter(JsonConverters.class);
      }
      return jsonConverters;
   }
}
