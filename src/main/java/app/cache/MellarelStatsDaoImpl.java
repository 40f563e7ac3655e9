/*
 * Stores and observes participant stats cache entries in the participant_mellarel_stats table,
 * turning each entry's list into one JSON text column on write and back into a list on read.
 * Writes go through the insertion adapter inside a Room transaction run by CoroutinesRoom. Reads
 * are LiveData that Room's invalidation tracker re-queries after each change to the table. Both
 * directions share one JsonConverters instance, which is looked up from the database the first
 * time either path needs it and then kept in a field.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nu.veldezo.event_core.data.model.MellaRelStatsItem;
import app.converters.JsonConverters;
import app.entities.MultisportStatsCacheEntry;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.squareup.moshi.Types;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;

/**
 * Caches each participant's mellarel stats as one JSON column keyed by participantId, converted
 * through JsonConverters.
 */
public final class MellarelStatsDaoImpl implements MellarelStatsDao {
   /**
    * Database that every statement here runs against; the insertion adapter and the converter
    * lookup both depend on it.
    */
   public final RoomDatabase __db;
   /**
    * Built once in the constructor and reused for each insert, so the compiled INSERT statement is
    * shared across calls.
    */
   public final EntityInsertionAdapter __insertionAdapter;
   /**
    * Null until __getJsonConverters first runs; only that method assigns it, and it does so under
    * the dao's lock.
    */
   public JsonConverters jsonConverters;

   public MellarelStatsDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter(__db) {
         // Position 1 takes participantId and position 2 the JSON, matching the INSERT's column
         // order. A null list binds through bindNull and reads back as null, and an empty list is
         // serialized and stays distinct from null.
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object value) {
            final MultisportStatsCacheEntry entity = (MultisportStatsCacheEntry) value;
            stmt.bindLong(1, entity.participantId);
            final JsonConverters converters = __getJsonConverters(MellarelStatsDaoImpl.this);
            final List<MellaRelStatsItem> stats = entity.stats;
            final ParameterizedType type = Types.newParameterizedType(List.class, MellaRelStatsItem.class);
            final String json;
            if (stats != null) {
               json = converters.moshi.adapter(type).toJson(stats);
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
            // OR REPLACE makes an insert that conflicts with an existing row on a unique
            // constraint replace that row instead of failing, so caching a participant again
            // overwrites the old stats.
            return "INSERT OR REPLACE INTO `participant_mellarel_stats` (`participantId`,`stats`) VALUES (?,?)";
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * endTransaction runs in finally. If insert throws, the transaction was never marked successful, so
    * the row is not written.
    */
   @Override
   public Object insert(final MultisportStatsCacheEntry entity,
       final Continuation<? super Unit> $completion) {
      // The true argument runs the callable in Room's transaction context rather than on the
      // caller's thread, and the coroutine resumes with Unit once the callable returns, or with
      // its exception if it throws.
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
   public LiveData<MultisportStatsCacheEntry> observeByParticipantId(final long participantId) {
      final String _sql = "SELECT * FROM participant_mellarel_stats WHERE participantId=? LIMIT 1";
      // Pooled statement with one bind slot. It is reused on every re-query of the LiveData, so it
      // is released only in finalize below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, participantId);
      // The callable runs again whenever participant_mellarel_stats is invalidated by a write, so
      // observers get fresh values after each insert; with no matching row it emits null.
      return __db.getInvalidationTracker().createLiveData(new String[] {"participant_mellarel_stats"}, new Callable<MultisportStatsCacheEntry>() {
         @Override
         public MultisportStatsCacheEntry call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Column lookups throw IllegalArgumentException if the result lacks the column,
               // instead of silently reading a wrong index.
               final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
               final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
               final MultisportStatsCacheEntry _result;
               if (_cursor.moveToFirst()) {
                 final long _tmpParticipantId;
                 _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
                 List<MellaRelStatsItem> _tmpStats = null;
                 final String _tmp;
                 if (_cursor.isNull(_cursorIndexOfStats)) {
                   _tmp = null;
                 } else {
                   _tmp = _cursor.getString(_cursorIndexOfStats);
                 }
                 final JsonConverters _converters = __getJsonConverters(MellarelStatsDaoImpl.this);
                 final ParameterizedType _type = Types.newParameterizedType(List.class, MellaRelStatsItem.class);
                 if (_tmp != null) {
                   // fromJson returns Object, hence the cast. Malformed JSON makes Moshi throw out
                   // of call, and a stored JSON null literal yields a null list.
                   _tmpStats = (List<MellaRelStatsItem>) _converters.moshi.adapter(_type).fromJson(_tmp);
                 }
                 _result = new MultisportStatsCacheEntry(_tmpParticipantId,_tmpStats);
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
           // Runs when the callable is garbage-collected, so the pooled query is handed back only
           // once the LiveData can no longer re-run it.
           _statement.release();
         }
       });
   }

   // The type converter instance is fetched lazily from the database.
   public static JsonConverters __getJsonConverters(MellarelStatsDaoImpl dao) {
      JsonConverters converters;
      // Locking on the dao stops concurrent inserts and LiveData queries from racing on the first
      // lookup, so the field is assigned once.
      synchronized (dao) {
        if (dao.jsonConverters == null) {
          dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
        }
        converters = dao.jsonConverters;
      }
      return converters;
   }
}
