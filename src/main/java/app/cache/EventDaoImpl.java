/*
 * Turns each Event into JSON with the Moshi instance from the database's JsonConverters and back
 * again. insert and insertSaved share one write path. That path upserts every event in a single
 * transaction and can also append new events to the saved list; removeSaved only clears an event's
 * place in that list. Reads decode the event column with the same adapter: findEvent reads once,
 * while observeEvent (LiveData) and savedEvents (Flow) rerun whenever event_cache changes.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.moshi.JsonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.JsonConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import nu.veldezo.event_core.data.model.Event;

/**
 * Keeps each event as one JSON column keyed by id, with its place in the saved-events list
 * (savedPosition, NULL when it is not in that list).
 */
public final class EventDaoImpl implements EventDao {
   private static final String[] TABLES = {"event_cache"};

   public final RoomDatabase __db;
   /**
    * Null until the first read or write calls adapter(), which fills it.
    */
   public JsonConverters jsonConverters;

   public EventDaoImpl(RoomDatabase __db) {
      this.__db = __db;
   }

   @Override
   public Object insert(final List<Event> events, final Continuation<? super Unit> $completion) {
      // A null flag leaves the saved list untouched, so this only stores the events.
      return write(events, null, $completion);
   }

   @Override
   public Object insertSaved(final List<Event> events, final boolean replace, final Continuation<? super Unit> $completion) {
      // A non-null flag makes write append unsaved events; true also empties the saved list first.
      return write(events, replace, $completion);
   }

   /**
    * Writes every event in one transaction: a new id gets a row, a known one its new JSON. With
    * replaceSaved set, each event not in the saved list yet takes the place after the last one; true
    * empties the list first.
    */
   private Object write(final List<Event> events, final Boolean replaceSaved, final Continuation<? super Unit> $completion) {
      // With true, CoroutinesRoom runs the callable on the database's transaction dispatcher, not
      // on the caller's thread.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();
            try {
               // Boolean.TRUE.equals treats null like false, so insert never empties the saved
               // list.
               if (Boolean.TRUE.equals(replaceSaved)) {
                  __db.compileStatement("UPDATE event_cache SET savedPosition = NULL").executeUpdateDelete();
               }
               // INSERT OR IGNORE followed by UPDATE acts as an upsert that keeps an existing
               // row's savedPosition. INSERT OR REPLACE would delete the row and reset its place
               // to NULL.
               final SupportSQLiteStatement _insert = __db.compileStatement("INSERT OR IGNORE INTO event_cache (id, event) VALUES (?, ?)");
               final SupportSQLiteStatement _update = __db.compileStatement("UPDATE event_cache SET event = ? WHERE id = ?");
               // MAX plus one gives the next free place: with places 0 and 1 taken, the event gets
               // 2, and with none taken, IFNULL gives 0. The savedPosition IS NULL condition keeps
               // an event that is already saved in its place.
               final SupportSQLiteStatement _save = __db.compileStatement("UPDATE event_cache SET savedPosition ="
                     + " (SELECT IFNULL(MAX(savedPosition) + 1, 0) FROM event_cache) WHERE id = ? AND savedPosition IS NULL");
               final JsonAdapter<Event> adapter = adapter();
               // The three statements are reused across the loop; each bind overwrites the
               // previous event's values.
               for (Event event : events) {
                  // A repeated id in events is written twice, and the later copy's JSON wins.
                  // Because the row is saved by the time the second copy comes, it keeps its first
                  // place.
                  final String json = adapter.toJson(event);
                  _insert.bindLong(1, event.id);
                  _insert.bindString(2, json);
                  // A new id is inserted here. A known id is ignored here, and the UPDATE below
                  // writes its new JSON.
                  _insert.executeInsert();
                  _update.bindString(1, json);
                  _update.bindLong(2, event.id);
                  _update.executeUpdateDelete();
                  // The same appending runs whether the flag is true or false. For example, with
                  // replace true and events A and B, the list is emptied first, then A gets place
                  // 0 and B gets place 1.
                  if (replaceSaved != null) {
                     _save.bindLong(1, event.id);
                     _save.executeUpdateDelete();
                  }
               }
               // Without this call, endTransaction rolls back every write above, including the
               // emptying of the saved list.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object removeSaved(final long id, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Leaves a gap in the places. Ordering by savedPosition still works, and the next
            // event appended takes MAX plus one.
            final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE event_cache SET savedPosition = NULL WHERE id = ?");
            _stmt.bindLong(1, id);
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object findEvent(final long id, final Continuation<? super Event> $completion) {
      // The query is acquired here and released in finally once it has been read.
      final RoomSQLiteQuery _statement = byId(id);
      return CoroutinesRoom.execute(__db, false, new Callable<Event>() {
         @Override
         public Event call() throws Exception {
            try {
               final List<Event> events = read(_statement);
               // An unknown id gives an empty list and so null. A row whose event column is NULL
               // is skipped by read, which also gives null.
               return events.isEmpty() ? null : events.get(0);
            } finally {
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<Event> observeEvent(final long id) {
      final RoomSQLiteQuery _statement = byId(id);
      // createLiveData reruns the callable whenever event_cache changes while the LiveData is
      // observed. The same statement serves every run, so it is released only in finalize.
      final LiveData<Event> rows = __db.getInvalidationTracker().createLiveData(TABLES, new Callable<Event>() {
         @Override
         public Event call() throws Exception {
            final List<Event> events = read(_statement);
            return events.isEmpty() ? null : events.get(0);
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
      // The query reads null while the event is not kept; that is no event to show.
      final MediatorLiveData<Event> kept = new MediatorLiveData<>();
      // Dropping nulls means an observer keeps the last event it was shown after the row is gone,
      // and sees nothing until the row first appears.
      kept.addSource(rows, event -> {
         if (event != null) {
            kept.setValue(event);
         }
      });
      return kept;
   }

   @Override
   public Flow<List<Event>> savedEvents() {
      // The 0 is the number of bind arguments, since this query has none.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT event FROM event_cache WHERE savedPosition IS NOT NULL ORDER BY savedPosition", 0);
      // Emits a new list each time event_cache changes, ordered by savedPosition; rows whose event
      // column is NULL are left out by read.
      return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<List<Event>>() {
         @Override
         public List<Event> call() throws Exception {
            return read(_statement);
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * The caller owns the returned statement and must release it: findEvent does so in finally,
    * observeEvent in finalize.
    */
   private static RoomSQLiteQuery byId(long id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT event FROM event_cache WHERE id = ?", 1);
      _statement.bindLong(1, id);
      return _statement;
   }

   /** The events of the query's single column, in its order. */
   private List<Event> read(RoomSQLiteQuery statement) throws Exception {
      final JsonAdapter<Event> adapter = adapter();
      final Cursor _cursor = __db.query(statement);
      try {
         // getCount only sizes the list; NULL cells are skipped, so the result can be shorter than
         // the row count.
         final List<Event> events = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            if (!_cursor.isNull(0)) {
               events.add(adapter.fromJson(_cursor.getString(0)));
            }
         }
         return events;
      } finally {
         _cursor.close();
      }
   }

   // The type converter instance is fetched lazily from the database.
   private synchronized JsonAdapter<Event> adapter() {
      // Because the method is synchronized, concurrent first calls fetch the converter only once;
      // after that, the fetched instance is reused.
      if (jsonConverters == null) {
         jsonConverters = __db.getTypeConverter(JsonConverters.class);
      }
      // Called on each use; Moshi caches the adapters it creates by type, so repeated calls return
      // the cached adapter.
      return jsonConverters.moshi.adapter(Event.class);
   }
}
