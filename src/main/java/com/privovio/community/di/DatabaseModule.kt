/*
 * Builds the community Room database as one Koin singleton from the Android context.
 */
package com.privovio.community.di

import android.content.Context
import androidx.room.Room
import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val communityDatabaseModule = module {
    single { createCommunityDatabase(androidContext()) }
}

internal fun createCommunityDatabase(context: Context): CommunityDatabase {
    // The 1-to-2 migration keeps data across that upgrade; any other version change with no
    // migration path drops and recreates the tables.
    return Room.databaseBuilder(context, CommunityDatabase::class.java, "community_dbproduct")
        .fallbackToDestructiveMigration()
        .addCallback(CommunityDatabase.OpenCallback(context.applicationContext, "forumposts", "update_time"))
        .addMigrations(CommunityDatabase.migration1To2)
        .build()
}
