/*
 * Writes and observes the event_filter table, whose filter column holds an EventFilter serialized
 * as JSON by the Moshi inside JsonConverters. insert runs the insertion adapter inside a
 * transaction through Room's coroutine path, and the adapter's bind turns the entry into the id
 * and JSON parameters. observe binds one id into a pooled query and hands it to the invalidation
 * tracker, which reruns read whenever event_filter changes. Both directions reach Moshi through
 * converters(), so writes and reads use the converter cached in the field.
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
import app.entities.EventFilterEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import eventfilter.EventFilter;

/** Keeps the confirmed filter of the events list as one JSON column keyed by id. */
public final class EventFilterDaoImpl implements EventFilterDao {
   /**
    * The single ? takes the observed id.
    */
   private static final String SELECT = "SELECT * FROM event_filter WHERE id = ?";

   public final RoomDatabase __db;
   public final EntityInsertionAdapter<EventFilterEntry> __insertionAdapter;
   public JsonConverters jsonConverters;

   public EventFilterDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter<EventFilterEntry>(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, EventFilterEntry entity) {
            // Parameter numbers follow the column list in createQuery: 1 is id, 2 is filter.
            stmt.bindLong(1, entity.id);
            if (entity.filter == null) {
               // A null filter is stored as SQL NULL rather than as JSON, and read turns it back
               // into null.
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, converters().moshi.adapter(EventFilter.class).toJson(entity.filter));
            }
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `event_filter` (`id`,`filter`) VALUES (?,?)";
         }
      };
   }

   @Override
   public Object insert(final EventFilterEntry entry, final Continuation<? super Unit> $completion) {
      // The true flag makes Room run the callable as a write transaction; the caller suspends
      // until it finishes.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // An exception from bind or insert skips setTransactionSuccessful, so endTransaction
            // rolls the write back.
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
   public LiveData<EventFilterEntry> observe(final long id) {
      // One argument slot for the id; the query stays bound for the LiveData's whole life, since
      // every refresh reuses it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT, 1);
      _statement.bindLong(1, id);
      // While observed, each write to event_filter reruns the callable, so an insert through this
      // dao reaches observers of that id.
      return __db.getInvalidationTracker().createLiveData(new String[] {"event_filter"}, new Callable<EventFilterEntry>() {
         @Override
         public EventFilterEntry call() throws Exception {
            return read(_statement);
         }

         @Override
         protected void finalize() {
            // The pooled query goes back to the pool only when the callable is garbage collected,
            // because each refresh needs it until then.
            _statement.release();
         }
      });
   }

   /** The matching row, or null when there is none. */
   private EventFilterEntry read(RoomSQLiteQuery statement) throws Exception {
      final Cursor _cursor = __db.query(statement);
      try {
         // An id without a row yields null.
         if (!_cursor.moveToFirst()) {
            return null;
         }
         final int _filter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
         final EventFilter filter = _cursor.isNull(_filter) ? null
               : converters().moshi.adapter(EventFilter.class).fromJson(_cursor.getString(_filter));
         return new EventFilterEntry(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")), filter);
      } finally {
         _cursor.close();
      }
   }

   // The type converter instance is fetched lazily from the database.
   private synchronized JsonConverters converters() {
      // The first call stores the database's converter in the field; later calls, from binds or
      // reads, return that same object.
      if (jsonConverters == null) {
         jsonConverters = __db.getTypeConverter(JsonConverters.class);
      }
      return jsonConverters;
   }
}
