/*
 * Handles forum page intents. A default post-entry intent is ignored. An initial setting intent
 * first fetches the channel manager list and folds any result into the setting's user level. It
 * then stores the final setting, posts a default list configuration, and starts the latest-article
 * refresh and the announcement load, in that order.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import kotlinx.coroutines.flow.FlowCollector

internal class CommonIntentCollector(
    private val model: ForumViewModel,
) : FlowCollector<ForumPageIntent> {

    override suspend fun emit(value: ForumPageIntent) {
        when (value) {
            is ForumPageIntent.EnterPostDefault -> {
                // 這裡不處理
            }
            is ForumPageIntent.InitSetting -> {
                val info = value.settingInfo
                // All later steps run inside onFetched, so nothing is stored or refreshed until
                // the manager list answers. A null result keeps the setting exactly as it was
                // given.
                model.fetchChannelManagerList(
                    channelId = info.forumChannelId,
                    onFetched = { result ->
                        val finalSettingInfo = if (result != null) {
                            model.updateSettingUserLevel(info, result)
                        } else {
                            info
                        }
                        model.settingInfoChannel.value = finalSettingInfo
                        // List列表預設config的資料
                        model._articleListPageEvent.value = ArticleListPageEvent.CreateDefault(finalSettingInfo)
                        // List列表更新文章列表
                        model.refreshLatestArticle()
                        model.getAllAnnouncements()
                    }
                )
            }
        }
    }

}
