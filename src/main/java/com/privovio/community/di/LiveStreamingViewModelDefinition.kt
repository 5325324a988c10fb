/*
 * Builds a LiveStreamingViewModel from the User resolved by type and the repository bound under
 * the live stream repository qualifier.
 */
package com.privovio.community.di

import com.privovio.community.page.livestream.LiveStreamingViewModel
import org.koin.core.definition.Definition

object LiveStreamingViewModelDefinition {
    val instance: Definition<LiveStreamingViewModel> = {
        LiveStreamingViewModel(
            user = get(),
            repository = get(qualifier = COMMUNITY_LIVE_STREAM_REPOSITORY)
        )
    }
}
