/*
 * Persists the running GPS session in the gps_session table, with the GpsSession serialized to
 * JSON by the Moshi inside JsonConverters. insert replaces a conflicting row and deleteAll empties
 * the table, each inside a transaction run through Room's coroutine path. runningLive observes the
 * first row, and getActiveSession hands back that same LiveData under a wider element type. The
 * insertion adapter and the query both reach Moshi through the static __getJsonConverters, which
 * keeps the fetched converter in the dao's field.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.converters.JsonConverters;
import app.entities.GpsSessionEntry;
import app.tracking.GpsSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps the running GPS session as one JSON column, converted through JsonConverters. Both
 * observers re-run their query whenever the table changes.
 */
public final class GpsSessionDaoImpl implements GpsSessionDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter __insertionAdapter;
   public final SharedSQLiteStatement __deleteAll;
   public JsonConverters jsonConverters;

   public GpsSessionDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object value) {
            // The adapter has no type argument, so bind receives Object and casts it back to the
            // entry that insert passes.
            final GpsSessionEntry entity = (GpsSessionEntry) value;
            // Parameter 1 is id and 2 is session, in the column order of createQuery.
            stmt.bindLong(1, entity.id);
            if (entity.session == null) {
               // A missing session is stored as SQL NULL, which runningLive reads back as an entry
               // with a null session.
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, __getJsonConverters(GpsSessionDaoImpl.this).moshi.adapter(GpsSession.class).toJson(entity.session));
            }
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `gps_session` (`id`,`session`) VALUES (?,?)";
         }
      };
      // The DELETE is compiled once and lent out through acquire and release, so repeated
      // deleteAll calls reuse it.
      this.__deleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public final String createQuery() {
            return "DELETE FROM gps_session";
         }
      };
   }

   @Override
   public Object insert(final GpsSessionEntry entry, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapter.insert(entry);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Released in the finally after endTransaction, so the statement returns to the dao
            // even when the delete throws.
            final SupportSQLiteStatement _stmt = __deleteAll.acquire();
            __db.beginTransaction();
            try {
               // Removes every row; observers of gps_session then receive null, since LIMIT 1
               // finds nothing.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __deleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   /** Null while no session runs. */
   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public LiveData<Object> getActiveSession() {
      // The raw cast returns the very LiveData that runningLive builds, so each call starts its
      // own query and a non-null value is a GpsSessionEntry.
      return (LiveData) runningLive();
   }

   @Override
   public LiveData<GpsSessionEntry> runningLive() {
      // Zero argument slots, since the query has no parameters; LIMIT 1 makes each emission carry
      // at most one row.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gps_session LIMIT 1", 0);
      return __db.getInvalidationTracker().createLiveData(new String[] {"gps_session"}, new Callable<GpsSessionEntry>() {
         @Override
         public GpsSessionEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // An empty table, as after deleteAll, gives null.
               if (!_cursor.moveToFirst()) {
                  return null;
               }
               // Both columns are found by name, so the column order under SELECT * does not
               // matter.
               final int _indexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
               final GpsSession _session = _cursor.isNull(_indexOfSession) ? null
                     : __getJsonConverters(GpsSessionDaoImpl.this).moshi.adapter(GpsSession.class).fromJson(_cursor.getString(_indexOfSession));
               return new GpsSessionEntry(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")), _session);
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // The pooled query is returned only when the callable is garbage collected, since
            // every refresh of the LiveData reuses it.
            _statement.release();
         }
      });
   }


   // The type converter instance is fetched lazily from the database, once per dao.
   public static JsonConverters __getJsonConverters(GpsSessionDaoImpl dao) {
      // Locking on the dao instance means concurrent first calls from the insertion adapter and a
      // LiveData refresh fetch the converter only once; later calls return the cached field.
      synchronized (dao) {
         if (dao.jsonConverters == null) {
            dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
         }
         return dao.jsonConverters;
      }
   }
}
