/*
 * Wraps a downstream collector so that each incoming video value is merged with the favorites
 * before it is passed on.
 */
package app.article

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.module.usecase.MediaUseCaseImpl
import kotlinx.coroutines.flow.FlowCollector

// 以當前收藏列表更新收到的影片資料後再發出
internal class FavoriteCombineCollector(
    private val impl: MediaUseCaseImpl,
    private val collector: FlowCollector<YoutubeViewData>
) : FlowCollector<YoutubeViewData> {
    // 當上一收集器有所更新時，會觸發
    override suspend fun emit(value: YoutubeViewData) {
        val data = value
        // 取得當前收藏影片列表
        val favoriteVideoIds = impl.favoriteRepo.getFavoriteVideoIds()
        // 更新
        val updateFavorite = impl.updateFavorite(data, favoriteVideoIds)
        collector.emit(updateFavorite)
    }
}
