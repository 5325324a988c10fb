/*
 * Builds a WritingViewModel after first resolving the qualified CommunitySharedPreferences and
 * then a repository. The repository is requested as WritingRepository rather than as a concrete
 * class, so the binding under the writing repository qualifier must be registered as that type or
 * bound to it.
 */
package com.privovio.community.di

import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.page.writing.WritingViewModel
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.core.definition.Definition

object WritingViewModelDefinition {
    val instance: Definition<WritingViewModel> = {
        val preferences = get<CommunitySharedPreferences>(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)
        val repository = get<WritingRepository>(qualifier = COMMUNITY_WRITING_REPOSITORY)
        WritingViewModel(
            sharedPreferences = preferences,
            repository = repository
        )
    }
}
