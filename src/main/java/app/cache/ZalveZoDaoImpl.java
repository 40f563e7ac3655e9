/*
 * Saves and looks up one ZalveZo filter per rankingId in ranking_filters. insert runs the untyped
 * insertion adapter in a transaction, and getZalveZo reads only the filter column once, with no
 * observer, then decodes it. Both reach Moshi through the static __getJsonConverters, which keeps
 * the fetched converter in the dao's field.
 */
package app.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.converters.JsonConverters;
import app.entities.RankingFilterEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.ZalveZo;

/**
 * Keeps the saved filter of each ranking as one JSON column keyed by rankingId, converted through
 * JsonConverters.
 */
public final class ZalveZoDaoImpl implements ZalveZoDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter __insertionAdapter;
   public JsonConverters jsonConverters;

   public ZalveZoDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public final void bind(SupportSQLiteStatement stmt, Object value) {
            // The adapter has no type argument, so bind gets Object and casts it back to the
            // RankingFilterEntry that insert passes.
            final RankingFilterEntry entity = (RankingFilterEntry) value;
            // Parameter 1 is rankingId and 2 is filter, the column order of createQuery.
            stmt.bindLong(1, entity.rankingId);
            if (entity.filter == null) {
               // A null filter is stored as SQL NULL, which getZalveZo returns as null.
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, __getJsonConverters(ZalveZoDaoImpl.this).moshi.adapter(ZalveZo.class).toJson(entity.filter));
            }
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `ranking_filters` (`rankingId`,`filter`) VALUES (?,?)";
         }
      };
   }

   @Override
   public Object insert(final RankingFilterEntry entry, final Continuation<? super Unit> $completion) {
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

   /** Null when the ranking has no saved filter. */
   @Override
   public Object getZalveZo(final long rankingId, final Continuation<? super ZalveZo> $completion) {
      // Only the filter column is selected, so the cursor reads it at index 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT filter FROM ranking_filters WHERE rankingId=? LIMIT 1", 1);
      _statement.bindLong(1, rankingId);
      // false: a single read run without a transaction.
      return CoroutinesRoom.execute(__db, false, new Callable<ZalveZo>() {
         @Override
         public ZalveZo call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               // Both a ranking with no row and a row whose filter is NULL end here with null.
               if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                  return null;
               }
               return __getJsonConverters(ZalveZoDaoImpl.this).moshi.adapter(ZalveZo.class).fromJson(_cursor.getString(0));
            } finally {
               _cursor.close();
               // The statement serves this one read, so it goes back to the pool in the same
               // finally that closes the cursor.
               _statement.release();
            }
         }
      }, $completion);
   }

   // The type converter instance is fetched lazily from the database, once per dao.
   public static JsonConverters __getJsonConverters(ZalveZoDaoImpl dao) {
      // Synchronizing on the dao makes concurrent first calls fetch the converter once; afterwards
      // the field is returned.
      synchronized (dao) {
         if (dao.jsonConverters == null) {
            dao.jsonConverters = dao.__db.getTypeConverter(JsonConverters.class);
         }
         return dao.jsonConverters;
      }
   }
}
