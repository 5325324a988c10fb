/*
 * Creates a LiveStreamProRepository whose media service is resolved from Koin under the live
 * stream remote service qualifier.
 */
package com.privovio.community.di

import com.privovio.community.model.livestream.LiveStreamProRepository
import org.koin.core.definition.Definition

object LiveStreamRepositoryDefinition {
    val instance: Definition<LiveStreamProRepository> = {
        LiveStreamProRepository(
            mediaService = get(qualifier = COMMUNITY_LIVE_STREAM_REMOTE_SERVICE)
        )
    }
}
