package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener

/**
 * 論壇一開始進入的必要資料
 *
 */
interface ForumSettingInfo : Parcelable {

    /**
     * 使用者的guid
     */
    val guid: String

    /**
     * 產品id
     */
    val appId: Int

    /**
     * 論壇的頻道id
     */
    val forumChannelId: Long

    /**
     * 社團作者
     */
    val author: Author

    /**
     * 使用者資訊
     */
    val userInfo: UserInfo

    /**
     * 使用者是否有權限觀看內容
     * 舉例來說有可能使用者並沒有ＭＬＧ權限，但可以觀看某檔股票，這時候觀看會是 「true」，上貼文功能會是「false」
     */
    val canReadContent : Boolean

    /**
     * 使用者是否有權限貼文
     */
    val userCanPost: Boolean

    /**
     * 沒有權限時按鈕的點擊事件
     */
    val noAuthButtonClickAction: NoAuthButtonClickAction

    /**
     * 封鎖名單列表，預設為作者與論壇頻道的id
     */
    val ignoreBlackList: List<Long>
        get() = listOf(author.channelId, forumChannelId)

    /**
     * 白名單檢查結果的監聽
     */
    val forumWhiteListResultListener: ForumWhiteListResultListener

    /**
     * 要特別設定的點擊股票tag事件
     */
    val stockTagClickAction: StockTagClickAction

    /**
     * stockTag選股頁的設定
     */
    val stockTagChoose: StockTagChoosePageSetting

    /**
     * 後台設定要屏蔽email的文字陣列
     */
    val whiteListEmailDomainList: List<String>

    /**
     * 論壇的Log監聽
     */
    val forumLoggerListener: ForumLoggerListener
}
