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
import ca.d_2;
import j1.g_2;
import j1.l_2;
import l1.b_2;
import n1.f_2;
import n8.o_2;
import z1.a_2;
import z9.m_2;

/**
 * Caches each event's notifications as one JSON column keyed by eventId. The list round-trips
 * through JsonConverters, and deleteAll clears the whole table.
 */
public final class NotificationsDaoImpl implements NotificationsDao {
   public final RoomDatabase __db;
   public final g_2 __insertionAdapter;
   public final NotificationsDeleteAdapter deleteAdapter;
   public JsonConverters jsonConverters;

   public NotificationsDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new g_2(__db) {
         // Position 1 takes eventId and position 2 the JSON, in the INSERT's column order. A null
         // list goes through the F branch and reads back as null, while an empty list is written
         // as JSON and stays distinct from null.
         @Override
         public final void d(f_2 stmt, Object value) {
            final NotificationsCacheEntry entity = (NotificationsCacheEntry) value;
            stmt.g0(1, entity.eventId);
            final JsonConverters converters = __getJsonConverters(NotificationsDaoImpl.this);
            final List<Notification> notifications = entity.notifications;
            final ParameterizedType type = o_2.e(List.class, Notification.class);
            final String json;
            if (notifications != null) {
               json = converters.moshi.b(type).f(notifications);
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
            return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)";
         }
      };
      this.deleteAdapter = new NotificationsDeleteAdapter(__db);
   }

   /**
    * If g throws, setTransactionSuccessful is never reached and endTransaction in finally rolls
    * the insert back.
    */
   @Override
   public Object insert(final NotificationsCacheEntry entity,
       final d_2<? super m_2> $completion) {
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

   /**
    * The statement is taken before the transaction opens and handed back to deleteAdapter in
    * finally, after endTransaction. That way it is returned even when z throws, and in that case
    * the delete rolls back.
    */
   @Override
   public Object deleteAll(final d_2<? super m_2> $completion) {
      return a_2.b(__db, new Callable<m_2>() {
         @Override
         public m_2 call() throws Exception {
            final f_2 _stmt = deleteAdapter.a();
            __db.beginTransaction();
            try {
               _stmt.z();
               __db.setTransactionSuccessful();
               return m_2.a;
            } finally {
               __db.endTransaction();
               deleteAdapter.c(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<NotificationsCacheEntry> observeByEventId(final long eventId) {
      final String _sql = "SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1";
      final l_2 _statement = l_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.g0(_argIndex, eventId);
      // The table name must match the query's table so that inserts and deletes re-run it. After
      // deleteAll, or when no row matches, the result is null.
      return __db.getInvalidationTracker().createLiveData(new String[] {"notifications_cache"}, new Callable<NotificationsCacheEntry>() {
         @Override
         public NotificationsCacheEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final int _cursorIndexOfEventId = b_2.a(_cursor, "eventId");
               final int _cursorIndexOfNotifications = b_2.a(_cursor, "notifications");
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
                  final ParameterizedType _type = o_2.e(List.class, Notification.class);
                  if (_tmp != null) {
                    _tmpNotifications = (List<Notification>) _converters.moshi.b(_type).b(_tmp);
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

         // The bound statement is shared by every re-run of call(), so it is handled only here and
         // not per query.
         @Override
         protected void finalize() {
            _statement.g();
         }
      });
   }

   // The type converter instance is fetched lazily from the database.
   public static JsonConverters __getJsonConverters(NotificationsDaoImpl dao) {
      // Locks the dao so the converter is fetched once. A null result is left unset, so the next
      // call tries again.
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
