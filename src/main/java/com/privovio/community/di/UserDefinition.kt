/*
 * Creates the User through User.Builder, whose build step receives the CommunitySharedPreferences
 * resolved under the shared preferences qualifier.
 */
package com.privovio.community.di

import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.User
import org.koin.core.definition.Definition

object UserDefinition {

    /**
     * 宣告出User的object
     */
    val instance: Definition<User> = {
        User.Builder().build(get<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME))
    }
}
