package com.privovio.stockauthorityforum.model.callback

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image

/**
 * Taps inside an article item. Where a transition is animated, the View it starts from is passed
 * too.
 */
interface ArticleClickAction {


    /**
     * 回復按鈕點擊會觸發的事件
     *
     * @param data 此篇文章的實體資料
     * @param transformView 轉場動畫的View
     */
    fun setReplyClickAction(
        data: Article.Regular,
        transformView: View
    )

    /**
     * Takes the same arguments as the reply tap, for a tap on the reply count.
     */
    fun setReplyCountAction(data: Article.Regular,
                            transformView: View)

    /**
     * 文章圖片點擊事件
     *
     * @param imageList 目前這篇文章圖片的清單
     * @param position 目前點擊的是第幾格
     * @param view 轉場動畫的View
     */
    fun setImageClickAction(imageList: List<Image>,
                            position: Int,
                            view: View)

    fun setReadMoreClickAction(data : Article.Regular)

    fun setClickMoreAction(data: Article.Regular)

    fun setLikeClickArticleAction(data: Article.Regular)

    /**
     * 針對我們加入tag股票事件
     *
     * @param commKey 這檔股票的商品代號
     * @param stockName 這檔股票的中文名稱
     * @param view 轉場動畫的View
     */
    fun setStockTagClickAction(commKey: String,
                               stockName: String,
                               view: View)
}
