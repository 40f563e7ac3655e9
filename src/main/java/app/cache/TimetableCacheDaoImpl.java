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
import ca.d_2;
import j1.g_2;
import j1.l_2;
import l1.b_2;
import n1.f_2;
import n8.o_2;
import z1.a_2;
import z9.m_2;

/**
 * Caches each race's timetable as one JSON column keyed by raceId. Reads and writes share the
 * JsonConverters instance that __getJsonConverters fetches on first use.
 */
public final class TimetableCacheDaoImpl implements TimetableDao {
   public final RoomDatabase __db;
   public final g_2 __insertionAdapter;
   public JsonConverters jsonConverters;

   public TimetableCacheDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new g_2(__db) {
         // Position 1 takes raceId and position 2 the JSON, in the same order as the columns in
         // the INSERT string below. A null list skips serialization and takes the F branch, and a
         // NULL column reads back as a null list. An empty list is serialized, so it stays
         // distinct from null.
         @Override
         public final void d(f_2 stmt, Object value) {
            final TimetableCacheEntry entity = (TimetableCacheEntry) value;
            stmt.g0(1, entity.raceId);
            final JsonConverters converters = __getJsonConverters(TimetableCacheDaoImpl.this);
            final List<TimetableItem> items = entity.items;
            final ParameterizedType type = o_2.e(List.class, TimetableItem.class);
            final String json;
            if (items != null) {
               json = converters.moshi.b(type).f(items);
            } else {
               json = null;
            }
            if (json == null) {
               stmt.F(2);
            } else {
               stmt.u(2, json);
            }
         }

         @Override
         public final String b() {
            return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)";
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * If g throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
    * write back.
    */
   @Override
   public Object insert(final TimetableCacheEntry entity, final d_2<? super m_2> $completion) {
      return a_2.b(__db, new Callable<m_2>() {
         @Override
         public m_2 call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapter.g(entity);
               __db.setTransactionSuccessful();
               return m_2.a;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<TimetableCacheEntry> observeByRaceId(final long raceId) {
      final String _sql = "SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1";
      final l_2 _statement = l_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.g0(_argIndex, raceId);
      // The table name here must match the query's table, or writes will not re-run this query.
      // With no matching row the result is null, and LIMIT 1 keeps only the first match.
      return __db.getInvalidationTracker().createLiveData(new String[] {"timetable_cache"}, new Callable<TimetableCacheEntry>() {
         @Override
         public TimetableCacheEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final int _cursorIndexOfRaceId = b_2.a(_cursor, "raceId");
               final int _cursorIndexOfItems = b_2.a(_cursor, "items");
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
                  final ParameterizedType _type = o_2.e(List.class, TimetableItem.class);
                  if (_tmp != null) {
                    _tmpItems = (List<TimetableItem>) _converters.moshi.b(_type).b(_tmp);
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

         // The statement is bound once and reused by every re-run of call(), so it is handled here
         // rather than after each query.
         @Override
         protected void finalize() {
            _statement.g();
         }
      });
   }

   // The type converter instance is fetched lazily from the database.
   public static JsonConverters __getJsonConverters(TimetableCacheDaoImpl dao) {
      // Locks the dao so concurrent first callers fetch only once. A null from getTypeConverter is
      // not kept and is fetched again on the next call.
      JsonConverters converters;
      synchronized (dao) {
        if (dao.jsonConverters == null) {
          dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
        }
        converters = dao.jsonConverters;
      }
      return converters;
   }
}
