/*
 * Caches each race's timetable as one JSON text column in timetable_cache, keyed by raceId. The
 * insertion adapter serializes the list, and insert runs it inside a Room transaction through
 * CoroutinesRoom. observeByRaceId returns LiveData whose query Room's invalidation tracker re-runs
 * after each change to the table, turning the JSON back into a list. Both paths share one
 * JsonConverters instance, which is fetched from the database on first use and kept in a field.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nu.veldezo.event_core.data.model.TimetableItem;
import app.converters.JsonConverters;
import app.entities.TimetableCacheEntry;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.squareup.moshi.Types;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;

public final class TimetableCacheDaoImpl implements TimetableDao {
   /**
    * Database that the insert adapter, the observed query and the converter lookup all run
    * against.
    */
   public final RoomDatabase __db;
   /**
    * Created once in the constructor, so every insert reuses the same compiled INSERT statement.
    */
   public final EntityInsertionAdapter __insertionAdapter;
   /**
    * Null until __getJsonConverters first assigns it under the dao's lock.
    */
   public JsonConverters jsonConverters;

   public TimetableCacheDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter(__db) {
         // Position 1 takes raceId and position 2 the JSON, in the same order as the columns in
         // the INSERT string below. A null list skips serialization and takes the bindNull branch, and a
         // NULL column reads back as a null list. An empty list is serialized, so it stays
         // distinct from null.
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object value) {
            final TimetableCacheEntry entity = (TimetableCacheEntry) value;
            stmt.bindLong(1, entity.raceId);
            final JsonConverters converters = __getJsonConverters(TimetableCacheDaoImpl.this);
            final List<TimetableItem> items = entity.items;
            final ParameterizedType type = Types.newParameterizedType(List.class, TimetableItem.class);
            final String json;
            if (items != null) {
               json = converters.moshi.adapter(type).toJson(items);
            } else {
               json = null;
            }
            if (json == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, json);
            }
         }

         @Override
         public final String createQuery() {
            // OR REPLACE makes a row that conflicts on a unique constraint be replaced rather than
            // rejected, so caching a race's timetable again overwrites it.
            return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)";
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
    * write back.
    */
   @Override
   public Object insert(final TimetableCacheEntry entity, final Continuation<? super Unit> $completion) {
      // Passing true runs the callable in Room's transaction context rather than on the caller's
      // thread, and the caller resumes with Unit or with the thrown exception.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapter.insert(entity);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<TimetableCacheEntry> observeByRaceId(final long raceId) {
      final String _sql = "SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1";
      // Pooled statement with one argument slot, kept for every re-query of the LiveData and
      // released only in finalize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, raceId);
      // Any write to timetable_cache invalidates it and re-runs the callable, so observers receive
      // the newest entry, or null when no row has this raceId.
      return __db.getInvalidationTracker().createLiveData(new String[] {"timetable_cache"}, new Callable<TimetableCacheEntry>() {
         @Override
         public TimetableCacheEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Lookups throw IllegalArgumentException when the result lacks the column, rather
               // than returning -1 and reading a wrong index.
               final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
               final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
               final TimetableCacheEntry _result;
               if (_cursor.moveToFirst()) {
                  final long _tmpRaceId;
                  _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                  List<TimetableItem> _tmpItems = null;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfItems);
                  }
                  final JsonConverters _converters = __getJsonConverters(TimetableCacheDaoImpl.this);
                  final ParameterizedType _type = Types.newParameterizedType(List.class, TimetableItem.class);
                  if (_tmp != null) {
                    // fromJson returns Object, hence the cast. Malformed JSON makes Moshi throw
                    // out of call, and a JSON null literal gives a null list.
                    _tmpItems = (List<TimetableItem>) _converters.moshi.adapter(_type).fromJson(_tmp);
                  }
                  _result = new TimetableCacheEntry(_tmpRaceId,_tmpItems);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
              _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // Runs when the callable is garbage-collected, so the pooled query is returned only
            // once the LiveData can no longer use it.
            _statement.release();
         }
      });
   }

   // The type converter instance is fetched lazily from the database.
   public static JsonConverters __getJsonConverters(TimetableCacheDaoImpl dao) {
      JsonConverters converters;
      // Locking on the dao keeps concurrent inserts and queries from each performing the first
      // lookup; after that every call reads the same instance.
      synchronized (dao) {
        if (dao.jsonConverters == null) {
          dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
        }
        converters = dao.jsonConverters;
      }
      return converters;
   }
}
