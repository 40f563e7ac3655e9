package app.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.RankingFilterEntry
import nu.veldezo.event_core.data.model.ZalveZo

/** Implemented by hand in ZalveZoDaoImpl; a stored filter replaces the ranking's earlier one. */
@Dao
interface ZalveZoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: RankingFilterEntry)

    @Query("SELECT filter FROM ranking_filters WHERE rankingId = :rankingId LIMIT 1")
    suspend fun getZalveZo(rankingId: Long): ZalveZo?
}
