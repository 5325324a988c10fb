/*
 * Defines the Room cache database and hands out one shared instance of it, with DAOs wrapped in
 * Mutex and safe-query layers. The instance is built with a clearing open callback and with
 * destructive migration, so a schema version change drops cached tables instead of migrating them.
 */
package com.privovio.data_additionalinformation.model.storage.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@TypeConverters(value = [
    ValueConverter::class,
    ProcessingStepConverter::class,
    SignalConverter::class
])
@Database(
    entities = [
        CacheExpiredAll::class,
        CacheExpiredTarget::class,
        CacheExpiredMultiple::class,
        CacheExpiredOtherQuery::class,
        CacheExpiredSignal::class,
        CacheExpiredHistory::class,
        LocalCacheAll::class,
        LocalCacheTarget::class,
        LocalCacheMultiple::class,
        LocalCacheOtherQuery::class,
        LocalCacheSignal::class,
        LocalCacheHistory::class,
    ],
    version = 5,
)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun rawCacheExpiredDao(): CacheExpiredDao

    abstract fun rawLocalCacheDao(): LocalCacheDao

    /**
     * Builds the wrapped DAO once and then reuses it. The second null check inside synchronized
     * stops two threads that both saw null from creating separate wrappers, so callers share one
     * wrapper instance.
     */
    fun cacheExpiredDao(): CacheExpiredDao {
        return cachedCacheExpiredDao ?: synchronized(this) {
            cachedCacheExpiredDao ?: MutexCacheExpiredDaoImpl(rawCacheExpiredDao())
                .let {
                    cachedCacheExpiredDao = it
                    it
                }
        }
    }

    /**
     * Uses the same lazy pattern. The raw DAO is wrapped first by the safe-query layer and then by
     * the mutex layer, so callers always get the mutex wrapper as the outermost one.
     */
    fun localCacheDao(): LocalCacheDao {
        return cachedLocalCacheDao ?: synchronized(this) {
            cachedLocalCacheDao ?: MutexLocalCacheDaoImpl(
                SafeQueryListLocalCacheDaoImpl(
                    rawLocalCacheDao()
                )
            ).let {
                cachedLocalCacheDao = it
                it
            }
        }
    }


    private var cachedCacheExpiredDao: CacheExpiredDao? = null

    private var cachedLocalCacheDao: LocalCacheDao? = null

    companion object {

        @Volatile
        private var instance: CacheDatabase? = null

        /**
         * 使用此函式來取得 [CacheDatabase]
         */
        fun getInstance(context: Context): CacheDatabase {
            // Uses double-checked locking. The volatile field lets later calls skip the lock, and
            // the check inside synchronized keeps concurrent first calls from building two
            // databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    CacheDatabase::class.java,
                    "additional_information_room_cache_database"
                ).addCallback(CacheDatabaseOpenClearCallback())
                    .fallbackToDestructiveMigration()
                    .build()
                    .let {
                        instance = it
                        it
                    }
            }
        }

    }
}
