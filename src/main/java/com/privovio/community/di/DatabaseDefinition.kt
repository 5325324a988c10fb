/*
 * Supplies the CommunityDatabase by passing the Android context registered at Koin startup to
 * createCommunityDatabase.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

object DatabaseDefinition {

    /**
     * 利用此definition取得 Community database
     */
    val instance: Definition<CommunityDatabase> = {
        createCommunityDatabase(androidContext())
    }
}
