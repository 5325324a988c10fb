/*
 * Collects videoGroupSource through a FavoriteCombineCollector, so every upstream value reaches
 * collector with favorites applied. It suspends until the source completes.
 */
package app.article

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.module.usecase.MediaUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 更新喜愛頁面影片是否喜愛
internal suspend fun FavoriteCombineCoroutine(
    videoGroupSource: Flow<YoutubeViewData>,
    impl: MediaUseCaseImpl,
    collector: FlowCollector<YoutubeViewData>
) {
    videoGroupSource.collect(FavoriteCombineCollector(impl, collector))
}
