package app.cache;

import androidx.room.RoomDatabase;

import j1.n_2;

/**
 * Clears every row of notifications_cache, because the statement has no WHERE clause.
 */
public final class NotificationsDeleteAdapter extends n_2 {
   public NotificationsDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM notifications_cache";
   }
}
