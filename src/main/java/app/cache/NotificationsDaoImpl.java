/*
 * Caches per-event notification lists in notifications_cache, one JSON text column per eventId,
 * and offers three operations: inserting an entry, clearing the whole table and observing one
 * event's entry. Inserts and the delete each run as a single Room transaction through
 * CoroutinesRoom. Reads are LiveData that re-query after any change to the table, including
 * deleteAll, after which an observed event delivers null. JSON conversion on both paths uses a
 * JsonConverters instance shared through a field that is filled on first use.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Notification;
import app.converters.JsonConverters;
import app.entities.NotificationsCacheEntry;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.squareup.moshi.Types;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;

public final class NotificationsDaoImpl implements NotificationsDao {
   /**
    * Database shared by the insert adapter, the delete statement and the observed query.
    */
   public final RoomDatabase __db;
   /**
    * Built once and reused for each insert, so the INSERT statement is compiled once for this dao.
    */
   public final EntityInsertionAdapter __insertionAdapter;
   /**
    * Shared DELETE statement. Each acquire must be matched by a release, as deleteAll does, so the
    * compiled statement can be handed out again.
    */
   public final NotificationsDeleteAdapter deleteAdapter;
   /**
    * Null until __getJsonConverters first fills it under the dao's lock.
    */
   public JsonConverters jsonConverters;

   public NotificationsDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter(__db) {
         // Position 1 takes eventId and position 2 the JSON, in the INSERT's column order. A null
         // list goes through the bindNull branch and reads back as null, while an empty list is written
         // as JSON and stays distinct from null.
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object value) {
            final NotificationsCacheEntry entity = (NotificationsCacheEntry) value;
            stmt.bindLong(1, entity.eventId);
            final JsonConverters converters = __getJsonConverters(NotificationsDaoImpl.this);
            final List<Notification> notifications = entity.notifications;
            final ParameterizedType type = Types.newParameterizedType(List.class, Notification.class);
            final String json;
            if (notifications != null) {
               json = converters.moshi.adapter(type).toJson(notifications);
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
            // OR REPLACE turns a conflict on a unique constraint into replacing the old row, so
            // writing an event's notifications again overwrites the earlier list instead of
            // failing.
            return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)";
         }
      };
      this.deleteAdapter = new NotificationsDeleteAdapter(__db);
   }

   /**
    * If insert throws, setTransactionSuccessful is never reached and endTransaction in finally rolls
    * the insert back.
    */
   @Override
   public Object insert(final NotificationsCacheEntry entity,
       final Continuation<? super Unit> $completion) {
      // With true, Room runs the callable in its transaction context rather than on the caller's
      // thread, and the suspended caller resumes with Unit or the thrown exception.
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

   /**
    * The statement is taken before the transaction opens and handed back to deleteAdapter in
    * finally, after endTransaction. That way it is returned even when executeUpdateDelete throws, and in that case
    * the delete rolls back.
    */
   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
            __db.beginTransaction();
            try {
               // The count of removed rows is discarded; on an empty table the statement simply
               // deletes nothing and still commits.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               deleteAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<NotificationsCacheEntry> allNotifications(final long eventId) {
      final String _sql = "SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1";
      // Pooled query with one argument slot. It is reused each time the LiveData re-queries and is
      // released only in finalize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, eventId);
      // Invalidation of notifications_cache, by insert or deleteAll, re-runs the callable, so
      // observers see the new entry, or null when no row matches eventId.
      return __db.getInvalidationTracker().createLiveData(new String[] {"notifications_cache"}, new Callable<NotificationsCacheEntry>() {
         @Override
         public NotificationsCacheEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // getColumnIndexOrThrow fails loudly with IllegalArgumentException if the result
               // lacks the column.
               final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
               final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
               final NotificationsCacheEntry _result;
               if (_cursor.moveToFirst()) {
                  final long _tmpEventId;
                  _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                  List<Notification> _tmpNotifications = null;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfNotifications);
                  }
                  final JsonConverters _converters = __getJsonConverters(NotificationsDaoImpl.this);
                  final ParameterizedType _type = Types.newParameterizedType(List.class, Notification.class);
                  if (_tmp != null) {
                    // Moshi's fromJson returns Object, hence the cast. Malformed JSON throws out
                    // of call, and a JSON null literal gives a null list.
                    _tmpNotifications = (List<Notification>) _converters.moshi.adapter(_type).fromJson(_tmp);
                  }
                  _result = new NotificationsCacheEntry(_tmpEventId,_tmpNotifications);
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
            // Called when the callable is garbage-collected, which is the first point at which the
            // LiveData can no longer reuse the pooled query.
            _statement.release();
         }
      });
   }

   // The type converter instance is fetched lazily from the database.
   public static JsonConverters __getJsonConverters(NotificationsDaoImpl dao) {
      JsonConverters converters;
      // Locking on the dao means the first concurrent callers do a single lookup and every later
      // call reads the same cached instance.
      synchronized (dao) {
        if (dao.jsonConverters == null) {
          dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
        }
        converters = dao.jsonConverters;
      }
      return converters;
   }
}
