/*
 * Builds a VideoViewModel from a caller-supplied VideoSource and four use cases resolved by type.
 * Callers must pass the source with parametersOf when requesting the view model, or Koin cannot
 * destructure it from the parameters.
 */
package com.privovio.community.di

import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoViewModel
import org.koin.core.definition.Definition

object VideoViewModelDefinition {
    // videoSource 由 parameters 的第一個參數傳入
    val instance: Definition<VideoViewModel> = { (videoSource: VideoSource) ->
        VideoViewModel(
            videoSource = videoSource,
            cmoneyVideoListUseCase = get(),
            cmoneyBoughtVideoListUseCase = get(),
            youtubeVideoListUseCase = get(),
            combineVideosUseCase = get()
        )
    }
}
