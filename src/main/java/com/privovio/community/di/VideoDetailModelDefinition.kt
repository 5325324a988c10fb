/*
 * Builds VideoDetailModel for Koin by resolving its media data source under the
 * COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE qualifier from the calling scope.
 */
package com.privovio.community.di

import com.privovio.community.page.videodetail.VideoDetailModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class VideoDetailModelDefinition : Function2<Scope, DefinitionParameters, VideoDetailModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): VideoDetailModel {
        // The qualifier picks the binding and the type comes from the mediaDataSource parameter.
        return VideoDetailModel(
            mediaDataSource = scope.get(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE)
        )
    }

    companion object {
        val instance = VideoDetailModelDefinition()
    }
}
