/*
 * Room queries on searchHistory. All three filter by guid, language and market type, so each
 * guid's history in one language stays apart.
 */
package com.privovio.cunstomgroup.model.search.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The member's search history, newest first, in one language and the given market types.
 */
@Dao
interface SearchDao {
    /**
     * A row with the same primary key is replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(entry: HistoryEntry)

    @Query("DELETE FROM searchHistory WHERE guid = :guid AND language = :language AND market_type IN (:marketTypes)")
    fun nukeHistory(guid: String, language: String, marketTypes: List<Int>)

    /**
     * Only the 50 newest rows come back, and Room re-emits the list when the table changes.
     */
    @Query("SELECT * FROM searchHistory WHERE guid = :guid AND language = :language AND market_type IN (:marketTypes) ORDER BY time DESC LIMIT 50")
    fun observeAllHistory(guid: String, language: String, marketTypes: List<Int>): Flow<List<HistoryEntry>>

    @Query("SELECT * FROM searchHistory WHERE guid = :guid AND language = :language AND market_type IN (:marketTypes) ORDER BY time DESC LIMIT 50")
    fun loadAllHistory(guid: String, language: String, marketTypes: List<Int>): List<HistoryEntry>
}
