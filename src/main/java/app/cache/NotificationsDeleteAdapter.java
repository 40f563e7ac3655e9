/*
 * Shared DELETE statement that clears all of notifications_cache, acquired and released by
 * NotificationsDaoImpl.deleteAll.
 */
package app.cache;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NotificationsDeleteAdapter extends SharedSQLiteStatement {
   public NotificationsDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM notifications_cache";
   }
}
