/*
 * Creates a CourseViewModel from the CommunitySharedPreferences bound under the shared preferences
 * qualifier; resolution fails if no binding with that qualifier is registered.
 */
package com.privovio.community.di

import com.privovio.community.page.course.CourseViewModel
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.core.definition.Definition

object CourseViewModelDefinition {
    val instance: Definition<CourseViewModel> = {
        val preferences = get<CommunitySharedPreferences>(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)
        CourseViewModel(
            sharedPreferences = preferences
        )
    }
}
